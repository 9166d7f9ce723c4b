package com.nortator.smartapartment.ui.me;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.custom.ProgressWebView;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;

/**
 * 用户协议
 */
public class AgreementActivity extends BaseActivity {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.web_img)
    ProgressWebView web_Site;
    @Bind(R.id.title)
    TextView Title;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        initControl();
        getArgeement();
    }

    @OnClick(R.id.imgback)
    public void LayoutClick(View paramView) {
        switch (paramView.getId()) {
            default:
                return;
            case R.id.imgback:
                finish();
                return;
        }
    }

    /**
     * The agreement is returned as HTML in the response data, not as a URL.
     */
    private void getArgeement() {
        HashMap<String, Object> map = new HashMap();
        map.put("type", "getservicesitename");
        httpUtil.postForm(map, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse paramAnonymousResponseInfo) {
                // If the login or token check fails, nothing else runs and the page stays empty.
                if (!LoginHelper.checkLoginAndToken(AgreementActivity.this, paramAnonymousResponseInfo.AuthTicket)) return;
                if (paramAnonymousResponseInfo.ret == 0) {
                    initWebControl(paramAnonymousResponseInfo.data);
                    return;
                }
                // A non-zero ret shows the server message and leaves the web view unloaded.
                mOtherUtils.showToast(paramAnonymousResponseInfo.msg);
            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                // Adds nothing beyond the LoggingCallback handling, and no toast is shown here.
                super.onError(error, isOnCallback);
            }
        });
    }

    private void initWebControl(String paramString) {
        WebSettings localWebSettings = this.web_Site.getSettings();
        localWebSettings.setBuiltInZoomControls(true);
        localWebSettings.setDefaultFontSize(16);
        localWebSettings.setJavaScriptEnabled(true);
        localWebSettings.setDisplayZoomControls(false);
        localWebSettings.setSupportZoom(true);
        localWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        localWebSettings.setLoadWithOverviewMode(true);
        localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A cached copy is used when one exists.
        localWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        this.web_Site.getSettings().setDefaultTextEncodingName("UTF-8");
        // The UTF-8 encoding argument keeps non-ASCII text readable.
        this.web_Site.loadDataWithBaseURL(null, paramString, "text/html", "UTF-8", null);
    }

    public void initControl() {
        this.imgMessage.setVisibility(View.GONE);
        this.Title.setText(R.string.user_agreement);
    }

}
