/*
 * Shows the user agreement. After binding the views and setting the title, it posts a form request
 * of type getservicesitename. When the response passes the login check and has ret 0, the returned
 * data string is rendered as HTML in the progress web view. Any other ret value shows the response
 * message as a toast, and request errors go to the base callback.
 */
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        initControl();
        getArgeement();
    }

    @OnClick(R.id.imgback)
    public void LayoutClick(View view) {
        switch (view.getId()) {
            default:
                return;
            case R.id.imgback:
                finish();
                return;
        }
    }

    private void getArgeement() {
        // The request carries only its type. The agreement text comes back as an HTML string in
        // result.data.
        HashMap<String, Object> map = new HashMap();
        map.put("type", "getservicesitename");
        httpUtil.postForm(map, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                // If the login or ticket check fails, the callback stops here, before ret is read.
                if (!LoginHelper.checkLoginAndToken(AgreementActivity.this, result.AuthTicket)) return;
                if (result.ret == 0) {
                    initWebControl(result.data);
                    return;
                }
                mOtherUtils.showToast(result.msg);
            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                // No screen-specific error handling is added, so on failure the web view is never
                // loaded.
                super.onError(error, isOnCallback);
            }
        });
    }

    private void initWebControl(String html) {
        WebSettings webSettings = this.web_Site.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultFontSize(16);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        // SINGLE_COLUMN lays the text out to the screen width. Pinch zoom stays available because
        // the built-in zoom is on while the on-screen buttons are hidden.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A cached copy is used when one exists.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        this.web_Site.getSettings().setDefaultTextEncodingName("UTF-8");
        // The UTF-8 encoding argument keeps non-ASCII text readable.
        this.web_Site.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    public void initControl() {
        this.imgMessage.setVisibility(View.GONE);
        this.Title.setText(R.string.user_agreement);
    }

}
