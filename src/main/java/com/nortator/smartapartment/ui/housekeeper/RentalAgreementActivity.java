/*
 * Shows the lease agreement as a web page. onCreate binds the views, sets the title and hides the
 * message icon, then LoadWebUrl configures the ProgressWebView and loads a fixed page address. The
 * back view is the only click target, and tapping it finishes the activity.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.custom.ProgressWebView;

public class RentalAgreementActivity extends BaseActivity {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;

    @Bind(R.id.title)
    TextView mTitle;

    @Bind(R.id.webView)
    ProgressWebView mWebView;


    //************************************************  系统方法  ****************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rental_agreement);
        ButterKnife.bind(this);

        // initControl uses the bound views, so it must run after ButterKnife.bind.
        initControl();
        LoadWebUrl("http://share.apartment.example/leaseagreement.html");
    }


    public void initControl() {
        mTitle.setText("租房协议");
        imgMessage.setVisibility(View.GONE);
    }

    public void LoadWebUrl(String url) {
        WebSettings webSettings = mWebView.getSettings();

        //支持js
        webSettings.setJavaScriptEnabled(true);

        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_INSET);

        mWebView.setInitialScale(39);

        webSettings.setAllowContentAccess(true);

        webSettings.setBuiltInZoomControls(true);

        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);


        webSettings.setBlockNetworkImage(false);

        // setMixedContentMode exists only from Lollipop on, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // LOAD_CACHE_ELSE_NETWORK uses a cached copy whenever one exists, even an expired one, so
        // a changed agreement page may keep showing the old version.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        mWebView.setWebChromeClient(new WebChromeClient());

        // Both overrides defer to WebViewClient. Setting a client at all keeps followed links
        // inside this WebView instead of handing them to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return super.shouldOverrideUrlLoading(view, url);

            }

        });

        mWebView.loadUrl(url);
    }

    @OnClick(R.id.imgback)
    public void LayoutClick(View v) {

        // Only imgback is bound to this method, so other ids fall through with no action.
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;
        }

    }
}
