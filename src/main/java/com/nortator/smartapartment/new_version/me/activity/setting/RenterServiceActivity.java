/*
 * Shows a fixed HTML page in the WebView supplied by BaseWebActivity, under a fixed title.
 * onCreate adjusts the WebView's scrollbar and settings, then loads the page.
 */
package com.nortator.smartapartment.new_version.me.activity.setting;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.Bind;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseWebActivity;

public class RenterServiceActivity extends BaseWebActivity {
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

    /**
     * Left empty, so this class adds no handling of its own for URLs passed to this hook.
     */
    @Override
    protected void ShouldOverrideUrlLoading(String url) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        setTitle("房客管理服务协议");
        getWebview().setVerticalScrollbarOverlay(true);
        WebSettings settings = getWebview().getSettings();
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(false);//设置页面的缩放
        // LOAD_NO_CACHE makes every load fetch the page from the network, so server edits show the
        // next time the screen opens.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        getWebview().loadUrl("http://share.apartment.example/leaseagreement.html");
    }

}
