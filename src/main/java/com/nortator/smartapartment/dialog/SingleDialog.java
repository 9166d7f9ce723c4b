/*
 * Shows a scrollable message with one button whose label can be replaced, and sizes the window
 * from the screen dimensions. The button calls EnsureEvent, an empty method for subclasses to
 * override. The dialog never dismisses itself on that click and ignores touches outside its
 * window, so the override has to close it.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.utils.ScreenUtils;

public class SingleDialog extends Dialog implements Const {

    private Context mContext;
    private String Content;
    private TextView tvContent;
    private Button positiveButton;
    private View centerView;
    /**
     * Starts as the empty string so the equals check in onCreate works for the constructors that
     * pass no label. The three-argument constructor must not pass null here.
     */
    private String ButtonContent = "";
    // 弹窗视图容器
    private RelativeLayout out_layout;

    public SingleDialog(Context context) {
        // Content stays null, and String.valueOf turns it into the text "null" in the message.
        this(context, null);
    }

    public SingleDialog(Context context, String content) {
        super(context, R.style.DialogStyle);
        initDialog(context, content);
    }

    public SingleDialog(Context context, String content, String button) {
        super(context, R.style.DialogStyle);
        initDialog(context, content, button);
    }

    private void initDialog(Context context, String content) {
        mContext = context;
        Content = content;
    }

    private void initDialog(Context context, String content, String button) {
        mContext = context;
        Content = content;
        ButtonContent = button;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single);
        out_layout = (RelativeLayout) findViewById(R.id.out_layout);
        tvContent = (TextView) findViewById(R.id.message);
        positiveButton = (Button) findViewById(R.id.positiveButton);
        // Tapping outside no longer closes the dialog. The back key still cancels it, since
        // cancelability keeps the Dialog default.
        setCanceledOnTouchOutside(false);

        if (!ButtonContent.equals("")) {
            positiveButton.setText(ButtonContent);
        }


        if (centerView != null) {

            out_layout.addView(centerView, 2);// 添加布局到中央
        }

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int width = ScreenUtils.getScreenWidth(mContext);
        // A 720-pixel-wide screen gets 720*4/6 = 480. Other widths get 65%, so 1080 gives 702.
        if (width == 720) {
            width = width * 4 / 6;
        } else {
            width = width * 65 / 100;
        }
        lp.width = width;
        // The minimum height is 618/1000 of the width in integer math, so a width of 702 gives
        // 433.
        out_layout.setMinimumHeight(lp.width * 618 / 1000);
        getWindow().setAttributes(lp);

        // The message's minimum is half that ratio, 216 for a width of 702. Above two thirds of
        // the screen height, the text scrolls inside the view.
        tvContent.setMinHeight(lp.width * 618 / 2000);
        tvContent.setMaxHeight(ScreenUtils.getScreenHeight(mContext) * 2 / 3);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvContent.setText(String.valueOf(Content));

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EnsureEvent();
            }
        });
    }

    /**
     * Called on every button tap. It is empty, so an override must do the work and the dismissing.
     */
    public void EnsureEvent() {
    }

}
