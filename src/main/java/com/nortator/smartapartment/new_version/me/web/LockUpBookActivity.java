/*
 * Opens the firmware-upgrade web page under its own title, sized to the screen width with zoom and
 * caching off; back finishes the activity, while the right button and the URL hook do nothing.
 */
package com.nortator.smartapartment.new_version.me.web;

import android.os.Bundle;
import android.webkit.WebSettings;

import com.nortator.smartapartment.new_version.base.BaseWebActivity;

public class LockUpBookActivity extends BaseWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        setTitle("固件升级");
        getWebview().setVerticalScrollbarOverlay(true);
        WebSettings settings = getWebview().getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The page is loaded after the settings so that they apply to this first load.
        getWebview().loadUrl("http://share.smartlock.example/firmwareupdate.html");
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
