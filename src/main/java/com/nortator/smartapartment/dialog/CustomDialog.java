/*
 * Confirm dialog showing a message and two buttons from dialog_custom, sized in onCreate to four
 * fifths of the screen width. Subclasses override EnsureEvent to act on confirm; the base version
 * does nothing, so confirm alone leaves the dialog open.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ScreenUtils;

/**
 * Two-button confirm dialog. Cancel closes it; the confirm button calls EnsureEvent, and the
 * caller closes the dialog there when it is done.
 */
public class CustomDialog extends Dialog {

    private final String content;
    private final String confirmText;

    public CustomDialog(Context context, String content) {
        this(context, content, null);
    }

    /**
     * A null confirmText keeps the confirm label set in the layout.
     */
    public CustomDialog(Context context, String content, String confirmText) {
        super(context, R.style.DialogStyle);
        this.content = content;
        this.confirmText = confirmText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Integer math: a 1080 px wide screen gives an 864 px dialog.
        lp.width = ScreenUtils.getScreenWidth(getContext()) * 4 / 5;
        getWindow().setAttributes(lp);
        ((TextView) findViewById(R.id.message)).setText(content);
        Button positive = (Button) findViewById(R.id.positiveButton);
        if (confirmText != null) {
            positive.setText(confirmText);
        }
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EnsureEvent();
            }
        });
        findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Called on every confirm tap; the base version is empty.
     */
    public void EnsureEvent() {
    }
}
