/*
 * Inflates the time-type selection layout with the DialogStyle theme and wires one control in
 * code. The negative button closes the dialog and then calls EnsureEvent, an empty method for
 * subclasses to override. onCreate sets no window attributes, so the size comes from the theme and
 * the layout.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.utils.AppHelper;

public class TimeTypeSelectDialog extends Dialog {

    private Context mContext;
    private String RightBtn;
    private String Content;
    private int sign;
    private Button positiveButton;
    private Button negativeButton;
    private View centerView;
    // 弹窗视图容器
    private RelativeLayout out_layout;
    AppHelper mOtherUtils;
    PrefsStore dataManager;
    private TextView tvContent;

    public TimeTypeSelectDialog(Context context, String content) {
        super(context, R.style.DialogStyle);
        initDialog(context, content);
    }

    public TimeTypeSelectDialog(Context context, String content, String rightBtn) {
        super(context, R.style.DialogStyle);
        initDialog(context, content, rightBtn);
    }

    private void initDialog(Context context, String content, int i) {
        mContext = context;
        Content = content;
        sign = i;
    }

    private void initDialog(Context context, String content) {
        mContext = context;
        Content = content;
    }

    private void initDialog(Context context, String content, String rightBtn) {
        mContext = context;
        Content = content;
        RightBtn = rightBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_type_select);

        negativeButton = (Button) findViewById(R.id.negativeButton);
        // dismiss runs before EnsureEvent, so an override runs with this dialog already closed.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                EnsureEvent();
            }
        });
    }


    /**
     * Called after each tap on the negative button. It stays empty unless overridden.
     */
    public void EnsureEvent() {
    }


}
