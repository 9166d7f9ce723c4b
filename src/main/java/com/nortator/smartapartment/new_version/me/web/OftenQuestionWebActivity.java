/*
 * Shows a fixed frequently-asked-questions page in the base web view. The page fits its wide
 * viewport, zooming is off and the cache is skipped, so each visit fetches the page again. Back
 * closes the screen, and intercepted URLs are ignored.
 */
package com.nortator.smartapartment.new_version.me.web;

import android.os.Bundle;
import android.webkit.WebSettings;

import com.nortator.smartapartment.new_version.base.BaseWebActivity;

public class OftenQuestionWebActivity extends BaseWebActivity {
    @Override
    public void onPressRightButton() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        setTitle("常见问题");
        getWebview().setVerticalScrollbarOverlay(true);
        WebSettings settings = getWebview().getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);//设置支持缩放
        // Coming after the built-in controls are enabled, this turns zooming off, so the page
        // keeps its overview scale.
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        getWebview().loadUrl("http://share.rental.example/question.html");
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    protected void ShouldOverrideUrlLoading(String url) {

    }
}
