package com.nortator.smartapartment.new_version.base;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Base of the screens that show one web page under the title bar. Each screen sees the links the
 * page opens through ShouldOverrideUrlLoading; the page follows them.
 */
public abstract class BaseWebActivity extends BaseActivity {
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webview = new WebView(this);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ShouldOverrideUrlLoading(url);
                return false;
            }
        });
        setContentView(webview);
    }

    protected abstract void ShouldOverrideUrlLoading(String url);

    public WebView getWebview() {
        return webview;
    }
}
