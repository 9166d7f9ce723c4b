/*
 * Shows withdrawal instructions fetched from the server as HTML in a WebView. onCreate binds
 * views, hides the message icon, sets the title and calls drawalInstruction. That request sends
 * type dqgetdrawalinstruction. On success it first checks login and token, then either configures
 * the WebView and loads response.data or shows response.msg as a toast. The back icon finishes the
 * screen.
 */
package com.nortator.smartapartment.ui.me.account;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;

/**
 * TODO 提现说明界面
 */
public class WithdrawalsExpActivity extends BaseActivity  {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView Title;
    @Bind(R.id.exp_web)
    WebView mExpWeb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals_exp);
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        imgMessage.setVisibility(View.GONE);
        Title.setText(R.string.withdrawals_explain);
        drawalInstruction();
    }

    @OnClick(R.id.imgback)
    public void LayoutClick(View view) {
        switch (view.getId()) {

            case R.id.imgback:
                finish();
                break;
        }
    }
    /**
     * TODO 获取提现说明
     */
    public void drawalInstruction(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "dqgetdrawalinstruction");
        httpUtil.getWithQuery(map, new LoggingCallback<CommonResponse>() {

            @Override
            public void onSuccess(CommonResponse response) {
                // Returns early when checkLoginAndToken returns false, so neither the page nor a
                // toast is shown.
                if (!LoginHelper.checkLoginAndToken(WithdrawalsExpActivity.this,response.AuthTicket)) return;
                // ret 0 means success; any other value shows the server's msg instead of the page.
                if (response.ret == 0) {
                    initWebControl(response.data);
                } else {
                    mOtherUtils.showToast(response.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors go only to the base callback, and the WebView stays blank.
                super.onError(ex, isOnCallback);
            }
        });
    }
    /**
     * str is the HTML fragment from response.data. Settings are applied before loading so the
     * first render already uses them.
     */
    private void initWebControl(String str){
        //设置webView
        WebSettings webSettings=mExpWeb.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.LARGER);
        webSettings.setDisplayZoomControls(false); //隐藏缩放按钮
        // 开启JavaScript支持。
        webSettings.setJavaScriptEnabled(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        //支持HTML5里的DomStorage特性
        webSettings.setDomStorageEnabled(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        // A wide viewport with overview mode opens the page zoomed out to fit its width, while
        // SINGLE_COLUMN asks the WebView to reflow content into one column.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        loadData(str);
    }
    //对字体加大
    private void loadData(String str){
        // The prepended style block forces a 24px body font on top of the LARGER text size. The
        // UTF-8 encoding argument keeps non-ASCII text readable.
        mExpWeb.loadDataWithBaseURL(null, "<style>body{font-size:24px;}</style>" + str, "text/html", "UTF-8", null);
    }
}
