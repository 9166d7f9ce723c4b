/*
 * Shows one downloaded text document in a single text view. onCreate sets the layout and title,
 * binds the view, then calls getData, which shows the loading dialog and starts the download. The
 * success or error callback stores its string in a field and sends message 0 or 1. The handler
 * then either fills the text view or shows a toast, and dismisses the dialog in both cases.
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

/**
 * @describe 退款条件
 */

public class TuiKuanTiaoJIanActivity extends BaseActivity{

    String textStr = "";
    String errorStr = "";

    @Bind(R.id.txt_text)
    TextView txt_text;

    /**
     * A Handler built with no Looper argument runs on the thread that created the activity, so the
     * dialog and view are always touched there, whatever thread the callbacks use. A what value
     * other than 0 or 1 is ignored and leaves the dialog showing.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    mLoadingDialog.dismissLoading();
                    txt_text.setText(textStr);
                    break;
                case 1:
                    mLoadingDialog.dismissLoading();
                    ToastUtils.showToast(getContext(),errorStr);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_text);
        initTitle();
        setTitle("退款条件");
        // This must come after setContentView so txt_text can be found, and before getData so that
        // message 0 never reaches setText on a null field.
        ButterKnife.bind(this);
        getData();
    }

    private void getData() {
        mLoadingDialog.showLoading(getContext());
        HttpClient.download(getContext(), "http://appapi.example:8068/schemedocument/refundconditions.txt", new SingleInterface() {
            @Override
            public void success(String data) {
                // The text travels to the handler through this field, so it is written before the
                // message is sent.
                textStr = data;
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void error(String data) {
                errorStr = data;
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }
}
