/*
 * Shows the add-address layout as a dialog whose cancel button dismisses it and whose setting
 * button calls EnsureEvent, which is empty here and leaves the dialog open.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.nortator.smartapartment.R;

public class AddAddressDialog extends Dialog {
    private Context mContext;

    private Button bt_cancel,bt_setting;

    /**
     * Only this constructor stores the context in mContext; the other two leave it null, though
     * nothing in this class reads it.
     */
    public  AddAddressDialog(@NonNull Context context) {
        super(context);
        this.mContext=context;
    }

    public AddAddressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AddAddressDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_address);
         // Must run after setContentView, because findViewById searches the inflated layout and
         // the listeners below need both buttons to be non-null.
         initView();
         bt_cancel.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 dismiss();
             }
         });
        bt_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EnsureEvent();
            }
        });
    }

    private void initView() {
        bt_cancel=(Button)findViewById(R.id.bt_cancel);
        bt_setting=(Button)findViewById(R.id.bt_setting);
    }
    /**
     * Returns at once, so pressing the setting button has no effect unless an overriding subclass
     * supplies one.
     */
    public void   EnsureEvent(){
        return;
    }
}
