/*
 * Asks for one line of text and passes it, once it is non-empty, to EnsureEvent, an empty method
 * for subclasses to override. On empty input, confirm shows a toast and the dialog stays open.
 * Otherwise confirm dismisses first and then calls EnsureEvent. Cancel only dismisses.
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

public class UpdateDoorDeviceDialog extends Dialog {


    private EditText ed_to_phone;
    private Button positiveButton;
    private Button negativeButton;
    private Context context;


    public UpdateDoorDeviceDialog(@NonNull Context context) {
        super(context,R.style.DialogStyle);
        // Only this constructor sets context.
        this.context=context;
    }

    public UpdateDoorDeviceDialog(@NonNull Context context, int themeResId) {
        // This constructor and the next one use their own theme or the default instead of
        // DialogStyle.
        super(context, themeResId);
    }

    protected UpdateDoorDeviceDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.update_door_device);
        ed_to_phone = (EditText) findViewById(R.id.ed_to_phone);
        positiveButton = (Button) findViewById(R.id.positiveButton);
        negativeButton = (Button) findViewById(R.id.negativeButton);


        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked, so any non-empty text is accepted, including text
                // made only of spaces.
                if (TextUtils.isEmpty(ed_to_phone.getText())) {
                    // getContext() comes from Dialog, so the toast works whichever constructor
                    // built the dialog.
                    ToastUtils.showToast(getContext(), "请输入门禁名");
                    return;
                }
                // Dismissing before EnsureEvent means the override runs with the dialog already
                // closed.
                dismiss();
                EnsureEvent(ed_to_phone.getText().toString());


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
     * Receives the non-empty text from confirm. It is empty by default.
     */
    public void EnsureEvent(String text) {

    }
}
