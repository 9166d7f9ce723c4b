/*
 * Shows an order's delivery tracking in a web view. initControl reads the intent extras. When type
 * is auto, the courier code and tracking number come straight from the extras; otherwise it posts
 * a getorderdeliverinfo request for OrderId and takes both values from the response. In both cases
 * initWebControl loads a courier-tracking page whose address is built from those two values. The
 * back image closes the screen.
 */
package com.nortator.smartapartment.ui.me;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.entity.me.CheckLogisticsBean;
import com.nortator.smartapartment.entity.me.CheckLogisticsObject;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;

public class Check_LogisticsActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView Title1;
    @Bind(R.id.imgback)
    ImageView imgBack;
    @Bind(R.id.webView)
    WebView web_Site;
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    /**
     * mExpressNumber and mtype hold the tracking number and courier code from the last successful
     * response. Only the server path sets them.
     */
    String mExpressNumber;
    String mtype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_logistics);
        ButterKnife.bind(this);
        initControl();
        // imgBack gets a plain listener here because the binder binds it only as a field and
        // attaches no click handler.
        this.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Check_LogisticsActivity.this.finish();
            }
        });
    }

    public void initControl() {
        Bundle bundle = getIntent().getExtras();
        this.Title1.setText("订单物流查询");
        // INVISIBLE keeps the icon's space in the header, while the other screens use GONE.
        this.imgMessage.setVisibility(View.INVISIBLE);
        String str = bundle.getString("type");
        // The null check lets a missing type extra fall through to the server lookup. For example,
        // type = auto with queryCode100 = X and mCourierNum = 123 loads the page with
        // type=X&postid=123 and sends no request.
        if ((str != null) && (str.equals("auto"))) {
            initWebControl("http://m.kuaidi100.com/index_all.html?type=" + bundle.getString("queryCode100") + "&postid=" + bundle.getString("mCourierNum"));
            return;
        }
        getLogics(bundle.getString("OrderId"));
    }

    private void initWebControl(String url) {
        WebSettings webSettings = this.web_Site.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultFontSize(16);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_DEFAULT follows the page's cache headers, so the status is fetched again when needed.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        this.web_Site.getSettings().setDefaultTextEncodingName("UTF-8");
        this.web_Site.loadUrl(url);
    }

    public void getLogics(String orderId) {
        HashMap<String, Object> map = new HashMap();
        map.put("type", "getorderdeliverinfo");
        map.put("orderId", orderId);
        httpUtil.postForm(map, new LoggingCallback<CheckLogisticsBean>() {
            @Override
            public void onSuccess(CheckLogisticsBean result) {
                if (!LoginHelper.checkLoginAndToken(Check_LogisticsActivity.this, result.AuthTicket)) return;
                // When ret is not 0, nothing is shown and the web view stays blank.
                if (result.ret == 0) {
                    CheckLogisticsObject logistics = result.obj;
                    mExpressNumber = logistics.ExpressNumber;
                    mtype = logistics.QueryCode100;
                    // If either field in the response is null, string concatenation puts the text
                    // null into that query parameter.
                    initWebControl("http://m.kuaidi100.com/index_all.html?type=" + mtype + "&postid=" + mExpressNumber);
                }

            }

            @Override
            public void onError(Throwable error, boolean isOnCallback) {
                super.onError(error, isOnCallback);
            }
        });
    }
}
