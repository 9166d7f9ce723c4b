/*
 * Collects a rejection reason in a text field. Tapping submit with the field empty shows a toast
 * and keeps the dialog open; otherwise the text goes to the overridable callBack. Submitting does
 * not dismiss the dialog, so closing it is left to the override.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ToastUtils;

public class NoPassDialog extends Dialog {

    EditText cause;

    public NoPassDialog(@NonNull Context context) {
        super(context);
    }

    public NoPassDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected NoPassDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_pass);
        TextView submit = (TextView) findViewById(R.id.submit);
        cause = (EditText) findViewById(R.id.cause);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty only checks for zero length, so a reason made of spaces passes through
                // unchanged.
                if(TextUtils.isEmpty(cause.getText())){
                    ToastUtils.showToast(getContext(), "请填写拒绝的理由");
                    return;
                }
                callBack(cause.getText().toString());
            }
        });

    }

    /**
     * This is an empty hook that callers override to use the reason; the text arrives exactly as
     * typed.
     */
    public void callBack(String text) {

    }
}
