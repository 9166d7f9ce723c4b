/*
 * Fetches one text document over HTTP and shows it in a single TextView under a fixed title.
 * getData opens the loading dialog and starts the download. Its callbacks keep the body or the
 * error in a field and post message 0 or 1 to mHandler. mHandler then shows the text or a toast.
 */
package com.nortator.smartapartment.new_version.me.activity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.okhttp3.SingleInterface;
import com.nortator.smartapartment.utils.ToastUtils;

public class InvoiceTextActivity extends BaseActivity {
    @Bind(R.id.txt_text)
    TextView txt_text;
    String textStr = "";
    String errorStr = "";

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so ButterKnife.bind can find txt_text, and bind runs before
        // getData so the field is set before any reply is handled.
        setContentView(R.layout.activity_show_text);
        initTitle();
        setTitle("开票规则");
        ButterKnife.bind(this);
        getData();
    }

    private void getData() {
        mLoadingDialog.showDialog(this.getContext());
        HttpClient.download(InvoiceTextActivity.this.getContext(), "http://api.apartment.example:8068/schemedocument/makeout.txt", new SingleInterface() {
            @Override
            public void success(String string) {
                // The body is kept in a field because the posted Message carries only its what
                // code, which mHandler uses to pick the branch.
                textStr = string;
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void error(String error) {
                errorStr = error;
                mHandler.sendEmptyMessage(1);
            }
        });

    }

    /**
     * This Handler is built without a Looper, so it takes the Looper of the thread creating the
     * activity, which is the main thread. The view and toast calls below run there, whichever
     * thread the download calls back on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 0: text loaded, 1: request failed
            switch (msg.what) {
                case 0:
                    // Both branches dismiss the dialog opened in getData, so it closes on either
                    // outcome.
                    mLoadingDialog.dismissDialog();
                    txt_text.setText(textStr);
                    break;
                case 1:
                    mLoadingDialog.dismissDialog();
                    ToastUtils.showToast(getContext(), errorStr);
                    break;
            }
        }
    };
}
