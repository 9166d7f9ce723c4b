/*
 * Collects an IMEI number typed into a field. Confirm rejects empty input with a toast; otherwise
 * it dismisses and then passes the text to EnsureEvent, which does nothing here. Cancel only
 * dismisses.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ToastUtils;

public class ImeiDialog extends Dialog {


    private EditText ed_to_phone;
    private Button positiveButton;
    private Button negativeButton;
    private Context context;

    /**
     * Only this constructor keeps the context that the empty-input toast uses; the other two leave
     * it null.
     */
    public ImeiDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    public ImeiDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ImeiDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_imei);
        ed_to_phone = (EditText) findViewById(R.id.ed_to_phone);
        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input leaves the dialog open with a toast.
                if (TextUtils.isEmpty(ed_to_phone.getText())) {
                    ToastUtils.showToast(context, "请输入IMEI号");
                    return;
                }
                // The dialog is dismissed before EnsureEvent runs, so an override runs with the
                // dialog already closed; the field's text is still read afterwards.
                dismiss();
                EnsureEvent(ed_to_phone.getText().toString());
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
     * Despite the parameter name, it receives the typed IMEI text.
     */
    public void EnsureEvent(String phone) {

    }
}
