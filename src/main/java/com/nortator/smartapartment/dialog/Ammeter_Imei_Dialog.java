/*
 * Asks for an IMEI number in a dialog that shows a message, and passes the entered text to the
 * overridable EnsureEvent hook on confirm. The confirm button rejects an empty field with a toast
 * and leaves the dialog open, while the cancel button only closes it.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ToastUtils;

public class Ammeter_Imei_Dialog extends Dialog {

    private Context context;
    private String message;

    private TextView txt_mes;
    private EditText ed_to_phone;
    private Button positiveButton;
    private Button negativeButton;

    public Ammeter_Imei_Dialog(@NonNull Context context, String message) {
        super(context, R.style.DialogStyle);
        // Only this constructor stores context and message. onCreate puts the message into
        // txt_mes, and the empty-input toast uses context.
        this.context = context;
        this.message = message;
    }

    public Ammeter_Imei_Dialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected Ammeter_Imei_Dialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlalog_imei_ammeter);

        txt_mes = (TextView) findViewById(R.id.txt_mes);
        txt_mes.setText(message);

        ed_to_phone = (EditText) findViewById(R.id.ed_to_phone);

        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(ed_to_phone.getText())) {
                    ToastUtils.showToast(context, "请输入IMEI号");
                    return;
                } else {
                    // The dialog is dismissed before EnsureEvent runs, so the hook receives the
                    // text after the dialog has closed.
                    dismiss();
                    EnsureEvent(ed_to_phone.getText().toString());
                }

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
     * Empty by default; a subclass overrides it to act on the entered IMEI, which is never empty
     * when this is called.
     */
    public void EnsureEvent(String txt_imei) {

    }
}
