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

/**
 * Shows a tracking page in a WebView. It builds the page from intent extras, or first asks the
 * server for the courier code and number.
 */
public class Check_LogisticsActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView Title1;
    @Bind(R.id.imgback)
    ImageView imgBack;
    @Bind(R.id.webView)
    WebView web_Site;
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    String mExpressNumber;
    String mtype;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_check_logistics);
        ButterKnife.bind(this);
        initControl();
        // Back is wired here by hand, so the ViewBinder binds imgBack as a field only.
        this.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                Check_LogisticsActivity.this.finish();
            }
        });
    }

    public void initControl() {
        Bundle localBundle = getIntent().getExtras();
        this.Title1.setText("订单物流查询");
        this.imgMessage.setVisibility(View.INVISIBLE);
        String str = localBundle.getString("type");
        // Checks str for null before equals. Only "auto" takes the code and number straight from
        // the extras; any other value looks them up by OrderId.
        if ((str != null) && (str.equals("auto"))) {
            initWebControl("http://m.kuaidi100.com/index_all.html?type=" + localBundle.getString("queryCode100") + "&postid=" + localBundle.getString("mCourierNum"));
            return;
        }
        // OrderId is read as a String here and sent unchanged as "orderId".
        getLogics(localBundle.getString("OrderId"));
    }

    private void initWebControl(String paramString) {
        WebSettings localWebSettings = this.web_Site.getSettings();
        localWebSettings.setBuiltInZoomControls(true);
        localWebSettings.setDefaultFontSize(16);
        localWebSettings.setJavaScriptEnabled(true);
        localWebSettings.setDisplayZoomControls(false);
        localWebSettings.setSupportZoom(true);
        localWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        localWebSettings.setLoadWithOverviewMode(true);
        localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_DEFAULT follows the page's cache headers, so the status is fetched again when needed.
        localWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        this.web_Site.getSettings().setDefaultTextEncodingName("UTF-8");
        // Loads a URL, unlike AgreementActivity, which loads HTML text.
        this.web_Site.loadUrl(paramString);
    }

    public void getLogics(String paramString) {
        HashMap<String, Object> map = new HashMap();
        map.put("type", "getorderdeliverinfo");
        map.put("orderId", paramString);
        httpUtil.postForm(map, new LoggingCallback<CheckLogisticsBean>() {
            @Override
            public void onSuccess(CheckLogisticsBean paramAnonymousResponseInfo) {
                if (!LoginHelper.checkLoginAndToken(Check_LogisticsActivity.this, paramAnonymousResponseInfo.AuthTicket)) return;
                // A non-zero ret loads nothing, so the page stays blank.
                if (paramAnonymousResponseInfo.ret == 0) {
                    CheckLogisticsObject localCheckLogisticsObject = paramAnonymousResponseInfo.obj;
                    // Both values are used only to build the query string below.
                    mExpressNumber = localCheckLogisticsObject.ExpressNumber;
                    mtype = localCheckLogisticsObject.QueryCode100;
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
