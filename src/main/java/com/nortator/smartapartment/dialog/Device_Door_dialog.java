/*
 * Collects two text values, from ed_to_phone and ed_name, and hands them to EnsureEvent once
 * neither is empty; the negative button only dismisses. onCreate sets the layout and wires both
 * listeners.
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
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ToastUtils;

public class Device_Door_dialog extends Dialog {
    private Button negativeButton, positiveButton;
    /**
     * Set only by the String constructor; the toast for an empty ed_to_phone uses it, while the
     * toast for an empty ed_name uses getContext().
     */
    private Context context;
    private String str;
    private EditText ed_to_phone;

    public Device_Door_dialog(@NonNull Context context, String str) {
        super(context, R.style.DialogStyle);
        this.context = context;
        this.str = str;
    }

    public Device_Door_dialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected Device_Door_dialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_imei_door);
        TextView txt_mes = (TextView) findViewById(R.id.txt_mes);
        // Declared final so the click listener can read it; it is looked up as a TextView and only
        // its text is used.
        final TextView ed_name = (TextView) findViewById(R.id.ed_name);
        ed_to_phone = (EditText) findViewById(R.id.ed_to_phone);
        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ed_to_phone is checked first, so a click with both fields empty shows only its
                // toast.
                if (TextUtils.isEmpty(ed_to_phone.getText())) {
                    ToastUtils.showToast(context, "请输入IMEI号");
                    return;
                }
                if (TextUtils.isEmpty(ed_name.getText())) {
                    ToastUtils.showToast(getContext(), "请输入门禁名");
                    return;
                }
                // The phone parameter receives the ed_to_phone text and code receives the ed_name
                // text.
                EnsureEvent(ed_to_phone.getText().toString(), ed_name.getText().toString());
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
     * Empty here; a subclass override runs only after both fields pass the checks above.
     */
    public void EnsureEvent(String phone, String code){

    }
}
