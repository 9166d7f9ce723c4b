/*
 * Opens a fixed web page in the base web activity's WebView and sets its title. The page is laid
 * out at full width, fitted to the screen on load, and always fetched from the network rather than
 * the cache.
 */
package com.nortator.smartapartment.new_version.me.activity.user.setter;

import android.os.Bundle;
import android.webkit.WebSettings;

import com.nortator.smartapartment.new_version.base.BaseWebActivity;

public class SetterUseBookWebActivity extends BaseWebActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        setTitle("岗位操作规范手册");
        getWebview().setVerticalScrollbarOverlay(true);
        WebSettings webSettings = getWebview().getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Built-in zoom controls are enabled, but setSupportZoom(false) turns zooming itself off.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
       getWebview().loadUrl("http://share.smartliving.example/servicespecifications.html");
    }

    @Override
    protected void ShouldOverrideUrlLoading(String url) {

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }
}
