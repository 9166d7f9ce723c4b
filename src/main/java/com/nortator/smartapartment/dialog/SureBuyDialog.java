/*
 * Shows a scrollable message with a cancel control and a confirm control whose label is chosen
 * from the status string. Confirm calls EnsureEvent, an empty method for subclasses to override,
 * and leaves the dialog open. Cancel dismisses it. The window width and both minimum heights are
 * computed from the screen size in onCreate.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.utils.ApiClient;
import com.nortator.smartapartment.utils.AppHelper;
import com.nortator.smartapartment.utils.ScreenUtils;

public class SureBuyDialog extends Dialog {

    private Context mContext;
    private String Content;
    private TextView tvContent;
    private TextView negativeButton;
    private TextView positiveButton;
    private View centerView;
    String mServerid;
    // 弹窗视图容器
    private RelativeLayout out_layout;
    String status;
    AppHelper mOtherUtils;
    PrefsStore dataManager;
    ApiClient httpUtil;

    public SureBuyDialog(Context context) {
        // Passes null content, so the message shows the text "null".
        this(context, null,null);
    }

    public SureBuyDialog(Context context, String content, String status) {
        super(context, R.style.DialogStyle);
        initDialog(context, content,status);
    }

    private void initDialog(Context context, String content, String status) {
        mContext = context;
        Content = content;
        this.status=status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surebuy_dialog);
        httpUtil= ApiClient.getInstance(mContext);
        mOtherUtils = AppHelper.getInstance(mContext);
        dataManager = PrefsStore.getInstance(mContext);

        out_layout = (RelativeLayout) findViewById(R.id.out_layout);
        tvContent = (TextView) findViewById(R.id.message);
        // In this layout both controls are TextViews, not Buttons, and they are cast that way.
        negativeButton = (TextView) findViewById(R.id.negativeButton);
        positiveButton = (TextView) findViewById(R.id.positiveButton);

        // "sure", "email" and "add" each select their own label, and any other status string gets
        // the real-name verification label. A null status also gets the real-name verification label.
        if ("sure".equals(status)){
            positiveButton.setText("确定");
        } else if("email".equals(status)){
            positiveButton.setText("去邮箱验证");
        }else if("add".equals(status)){
            positiveButton.setText("添加银行卡");
        }
        else{
            positiveButton.setText("去实名验证");
        }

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
        // The container's minimum height is 80% of the width, 576*800/1000 = 460 on a 720-pixel
        // screen. The message minimum keeps the 618/2000 ratio, 177 on that screen.
        out_layout.setMinimumHeight(lp.width * 800 / 1000);
        getWindow().setAttributes(lp);

        tvContent.setMinHeight(lp.width * 618 / 2000);
        // Text taller than two thirds of the screen height scrolls inside the view.
        tvContent.setMaxHeight(ScreenUtils.getScreenHeight(mContext) * 2 / 3);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvContent.setText(String.valueOf(Content));

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open after confirm, so an override of EnsureEvent must dismiss
                // it if that is wanted.
                EnsureEvent();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void EnsureEvent() {
    }

}
