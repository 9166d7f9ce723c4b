/*
 * Shows a scrollable message with a confirm button and a cancel button; confirm calls EnsureEvent
 * and cancel dismisses. onCreate sizes the window from the screen width, derives minimum heights
 * from that width with a 618/1000 ratio and caps the message at two thirds of the screen height.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.utils.AppHelper;
import com.nortator.smartapartment.utils.ApiClient;
import com.nortator.smartapartment.utils.ScreenUtils;

public class DisApplyDialog extends Dialog implements Const {

    private String Content;

    private TextView tvContent;
    private Context mContext;
    private Button negativeButton, positiveButton;
    private View centerView;

    ApiClient httpUtil;
    AppHelper mOtherUtils;
    String mServerid;
    PrefsStore dataManager;
    private LinearLayout out_layout;

    public DisApplyDialog(Context context) {
        // Delegates with a null content, which the message view shows as the text null through
        // String.valueOf.
        this(context, null);
    }

    public DisApplyDialog(Context context, String content) {
        super(context, R.style.DialogStyle);
        initDialog(context, content);
    }

    private void initDialog(Context mContext, String content) {
        this.mContext = mContext;
        this.Content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dis_apply_dialog);
        httpUtil = ApiClient.getInstance(mContext);
        mOtherUtils = AppHelper.getInstance(mContext);
        dataManager = PrefsStore.getInstance(mContext);
        out_layout = (LinearLayout) findViewById(R.id.out_layout);

        tvContent = (TextView) findViewById(R.id.message);
        negativeButton = (Button) findViewById(R.id.negativeButton);
        positiveButton = (Button) findViewById(R.id.positiveButton);

        if (centerView != null)
            out_layout.addView(centerView, 2);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int mWidth = ScreenUtils.getScreenWidth(mContext);
        // A 720-pixel screen gets 720 * 4 / 5 = 576; other widths get 65 percent, so 1080 gives
        // 702.
        params.width = mWidth == 720 ? (mWidth * 4 / 5) : (mWidth * 65 / 100);
        // With a 702 width, the layout is at least 702 * 618 / 1000 = 433 pixels tall after
        // integer division.
        out_layout.setMinimumHeight(params.width * 618 / 1000);
        getWindow().setAttributes(params);
        // Half the layout ratio: a 702 width gives 702 * 618 / 2000 = 216 for the message's
        // minimum height.
        tvContent.setMinHeight(params.width * 618 / 2000);
        // On a 1920-pixel-tall screen the message stops growing at 1280; longer text scrolls
        // through the movement method set next.
        tvContent.setMaxHeight(ScreenUtils.getScreenHeight(mContext) * 2 / 3);

        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvContent.setText(String.valueOf(Content));
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnsureEvent();
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Empty here; the confirm button calls it without closing the dialog, so an override decides
     * whether to dismiss.
     */
    public void EnsureEvent() {

    }

}
