/*
 * Shows the house management service agreement by loading a fixed web page into the WebView that
 * BaseWebActivity provides. The settings fit the page to the screen width and bypass the cache.
 * The URL-override hook and the right-button callback are empty, and back closes the screen.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.Bind;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseWebActivity;

public class ShowTextActivity extends BaseWebActivity {


    String textStr = "";
    String errorStr = "";
    @Bind(R.id.txt_text)
    TextView txt_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        setTitle("房屋管理服务协议");
        getWebview().setVerticalScrollbarOverlay(true);
        WebSettings webSettings = getWebview().getSettings();
        // The wide viewport together with overview mode scales the page out so its full width fits
        // the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Built-in zoom controls are enabled, but setSupportZoom(false) turns zooming itself off.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存，只从网络获取数据.
        String url = "http://agreement.example/lockrates.html";
        getWebview().loadUrl(url);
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
