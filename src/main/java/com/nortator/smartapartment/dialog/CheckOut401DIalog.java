/*
 * Shows a message dialog with a single button that closes it. The constructors store the message
 * and an optional button label. onCreate, which Dialog runs when the dialog is first created,
 * binds the views and applies both values, so changes after that point are not picked up.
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

public class CheckOut401DIalog extends Dialog {

    private Context mContext;
    /**
     * Content is the message text. RightBtn, when set, replaces the label of negativeButton.
     */
    private String Content, RightBtn;
    private View centerView;
    private TextView tvContent;
    private RelativeLayout out_layout;
    private int sign;
    private Button negativeButton;
    private Button positiveButton;
    AppHelper mOtherUtils;
    PrefsStore dataManager;

    public CheckOut401DIalog(Context context, String content) {
        super(context, R.style.DialogStyle);
        initDialog(context, content);
    }

    /**
     * A null or empty RightBtn keeps the label defined in the layout.
     */
    public CheckOut401DIalog(Context context, String content, String RightBtn) {
        super(context, R.style.DialogStyle);
        initDialog(context, content, RightBtn);
    }

    private void initDialog(Context context, String content, int sign) {
        this.mContext = context;
        Content = content;
        this.sign = sign;
    }

    private void initDialog(Context context, String content) {
        this.mContext = context;
        Content = content;
    }

    private void initDialog(Context context, String content, String RightBtn) {
        this.mContext = context;
        Content = content;
        this.RightBtn = RightBtn;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_out);
        tvContent = (TextView) findViewById(R.id.message);
        negativeButton = (Button) findViewById(R.id.negativeButton);
        out_layout = (RelativeLayout) findViewById(R.id.out_layout);
        // String.valueOf shows a null content as the text "null" instead of throwing.
        tvContent.setText(String.valueOf(Content));
        if (RightBtn != null && !RightBtn.equals("")) {
            negativeButton.setText(RightBtn);
        }
        // Tapping the button only dismisses the dialog; no result is passed back to the caller.
        negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CheckOut401DIalog.this.dismiss();
            }
        });
    }

    public void EnsureEvent() {
    }
}
