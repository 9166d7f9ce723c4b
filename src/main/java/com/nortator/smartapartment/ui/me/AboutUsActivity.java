/*
 * Shows the about-us screen. On creation it binds the views, hides the message icon and sets the
 * title, then shows a loading dialog and downloads a text document. The download callback stores
 * either the text or the error in a field and posts a message to mHandler. The handler dismisses
 * the dialog and then, for what 0, puts the text into mAboutUs or, for what 1, shows the error as
 * a toast. The back view closes the screen and the contact view starts a phone dial.
 */
package com.nortator.smartapartment.ui.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.SingleInterface;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.DeviceUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.LogUtils;

/**
 * 关于我们界面
 */
public class AboutUsActivity extends BaseActivity {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.about_us)
    TextView mAboutUs;
    @Bind(R.id.title)
    TextView Title;
    /**
     * textStr and errorStr carry the download result from the callback to mHandler. Each one is
     * written before its message is sent, so handleMessage reads the value that was just set.
     */
    private String textStr = "";
    private String errorStr = "";
    /**
     * The Handler is created with the activity on the main thread, so handleMessage runs there
     * whatever thread the download callback uses, and that is where the views may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mLoadingDialog.dismiss();
                    mAboutUs.setText(textStr);
                    break;
                case 1:
                    mLoadingDialog.dismiss();
                    ToastUtils.showToast(
                            AboutUsActivity.this,
                            errorStr);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must come before initControl and getData, which use imgMessage, Title and
        // mAboutUs.
        ButterKnife.bind(this);
        initControl();
        getData();
    }

    @OnClick({R.id.imgback, R.id.contanct})
    public void LayoutClick(View view) {
        switch (view.getId()) {
            default:
                return;
            case R.id.imgback:
                finish();
                return;
            case R.id.contanct:
                DeviceUtils.dialPhone(this, "400-000-0000");
        }
    }

    private void getData() {
        // The dialog is dismissed only in handleMessage, and both outcomes (what 0 and what 1)
        // dismiss it.
        mLoadingDialog.show(this);
        HttpClient.download(AboutUsActivity.this, "http://appapi.example:8068/schemedocument/aboutus.txt", new SingleInterface() {
            @Override
            public void success(String str) {
                LogUtils.debug("回来：" + str);
                textStr = str;
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void error(String str) {
                errorStr = str;
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    public void initControl() {
        imgMessage.setVisibility(View.GONE);
        Title.setText(R.string.about_us);
    }
}
