/*
 * Renders an HTML string in a WebView inside a window, with one control that closes it. The window
 * width comes from the screen width, and its height is fixed at 1000 pixels. The string given to
 * the constructor is kept in Content and loaded by initWebView during onCreate.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.utils.ApiClient;
import com.nortator.smartapartment.utils.AppHelper;
import com.nortator.smartapartment.utils.ScreenUtils;

public class TipDialog extends Dialog {

    private Context mContext;
    private String Content;
    private TextView positiveButton;
    private View centerView;
    String mServerid;
    private WebView mWebExplain;

    // 弹窗视图容器
    private LinearLayout out_layout;
    AppHelper mOtherUtils;
    PrefsStore dataManager;
    ApiClient httpUtil;

    public TipDialog(Context context) {
        // Content stays null and is passed to loadData as it is.
        this(context, null);
    }

    public TipDialog(Context context, String content) {
        super(context, R.style.DialogStyle);
        initDialog(context, content);
    }

    private void initDialog(Context context, String content) {
        mContext = context;
        Content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_dialog);
        httpUtil = ApiClient.getInstance(mContext);
        mOtherUtils = AppHelper.getInstance(mContext);
        dataManager = PrefsStore.getInstance(mContext);

        out_layout = (LinearLayout) findViewById(R.id.out_layout);
        positiveButton = (TextView) findViewById(R.id.positiveButton);
        mWebExplain = (WebView) findViewById(R.id.web_explain);
        // Content is treated as HTML, because initWebView loads it with a text/html MIME type.
        initWebView(Content);

        if (centerView != null) {
            out_layout.addView(centerView, 2);// 添加布局到中央
        }

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int width = ScreenUtils.getScreenWidth(mContext);
        // A 720-pixel-wide screen gets 720*4/5 = 576. Other widths get 65%, so 1080 gives 702.
        if (width == 720) {
            width = width * 4 / 5;
        } else {
            width = width * 65 / 100;
        }
        lp.width = width;
        // The height is 1000 pixels on every screen, and the container's minimum height is
        // 1000*618/1000 = 618.
        lp.height = 1000;
        out_layout.setMinimumHeight(lp.height * 618 / 1000);
        getWindow().setAttributes(lp);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the only click handler, and it closes the dialog without any callback.
                dismiss();
            }
        });
    }
    private void initWebView(String body) {
        // Both scrollbars are hidden, but the page can still be scrolled by touch.
        mWebExplain.setVerticalScrollbarOverlay(false);
        mWebExplain.setVerticalScrollBarEnabled(false); // 垂直不显示
        mWebExplain.setHorizontalScrollBarEnabled(false); // 水平不显示
        mWebExplain.setHorizontalScrollbarOverlay(false);

        // The charset also goes into the MIME type, so non-ASCII characters in the body are
        // decoded as UTF-8.
        mWebExplain.loadData(body, "text/html; charset=UTF-8", "UTF-8");
    }

}
