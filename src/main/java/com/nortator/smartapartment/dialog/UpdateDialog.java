/*
 * Shows the release notes of a VersionInfo and passes its AppUrl to AppUpdater.show when the user
 * accepts. Remark is rendered as HTML. An UpdateFlag of 1 offers an optional update with confirm
 * and cancel buttons, and any other flag shows only the forced-update button. Both update paths
 * hand AppUrl and UpdateFlag to AppUpdater.show and then dismiss the dialog.
 */
package com.nortator.smartapartment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.data.AppUpdater;
import com.nortator.smartapartment.entity.me.VersionInfo;
import com.nortator.smartapartment.utils.AppHelper;
import com.nortator.smartapartment.utils.ScreenUtils;

public class UpdateDialog extends Dialog {

    private Context context;
    private WebView mWebUpdate;
    TextView Content;
    AppUpdater updateManager;
    AppHelper otherUtils;
    LinearLayout ll_update;
    private Button negativeButton;
    private Button positiveButton;
    VersionInfo mVersionInfo;
    private Button forceUpdate;

    public UpdateDialog(Context context) {
        super(context);
    }

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * onCreate dereferences context and mVersionInfo, which only this constructor sets, so this is
     * the constructor to show the dialog with.
     */
    public UpdateDialog(Activity context, int themeResId, VersionInfo mVersionInfo1) {
        super(context, themeResId);
        this.context = context;
        mVersionInfo=mVersionInfo1;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_apk);
        otherUtils = AppHelper.getInstance(context);
        // A new AppUpdater is created on each onCreate and kept for the click handlers below.
        updateManager = new AppUpdater(context);
        ll_update = (LinearLayout) findViewById(R.id.ll_update);
        Content = (TextView) findViewById(R.id.message);
        mWebUpdate = (WebView) findViewById(R.id.web_update);
        negativeButton = (Button) findViewById(R.id.negativeButton);
        positiveButton = (Button) findViewById(R.id.positiveButton);
        forceUpdate = (Button) findViewById(R.id.forceUpdate);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int width = ScreenUtils.getScreenWidth(context);
        // A 720-pixel-wide screen gets 720*4/6 = 480. Other widths get 65%, so 1080 gives 702.
        if (width == 720) {
            width = width * 4 / 6;
        } else {
            width = width * 65 / 100;
        }
        lp.width = width;
        // The minimum height is 618/1000 of the width, so a width of 480 gives 296.
        ll_update.setMinimumHeight(lp.width * 618 / 1000);
        getWindow().setAttributes(lp);

        initWebView(mVersionInfo.Remark);

        // Only the value 1 is treated as optional. A value of 0, 2 or anything else takes the
        // forced branch.
        if (mVersionInfo.UpdateFlag==1) {
            forceUpdate.setVisibility(View.GONE);
            //自愿更新
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is passed on, so AppUpdater receives the same optional-or-forced
                    // choice that picked this branch.
                    updateManager.show(mVersionInfo.AppUrl,mVersionInfo.UpdateFlag);
                    dismiss();
                }
            });
        } else {
            forceUpdate.setVisibility(View.VISIBLE);

            //强制更新
            positiveButton.setVisibility(View.GONE);
            // With both regular buttons hidden, forceUpdate is the only button left. Cancelling
            // with the back key is not changed here.
            negativeButton.setVisibility(View.GONE);
            forceUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateManager.show(mVersionInfo.AppUrl,mVersionInfo.UpdateFlag);
                    dismiss();

                }
            });
        }


        Content.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void initWebView(String body) {
        mWebUpdate.setVerticalScrollbarOverlay(false);
        mWebUpdate.setVerticalScrollBarEnabled(false); // 垂直不显示
        mWebUpdate.setHorizontalScrollBarEnabled(false); // 水平不显示
        mWebUpdate.setHorizontalScrollbarOverlay(false);

        // Remark is loaded as HTML with no base URL, so relative links or images in it have
        // nothing to resolve against.
        mWebUpdate.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null);
    }


}
