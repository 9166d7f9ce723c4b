/*
 * Builds a dialog that asks for a door name and a device SN, and onCreate sizes its window to
 * about 90% of the screen width. The confirm button requires both fields to be non-empty and
 * passes them to callBack, which is empty here, while the cancel button dismisses.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ScreenUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class AddDoorDialog extends Dialog {
    private Context mContext;
    private Button left_button, right_button;
    private EditText ed_doorname,ed_sn;
    private JSONObject object;
    /**
     * Set to 0 by the context-only constructor and 1 by the JSONObject one; the other two
     * constructors keep the default of 0.
     */
    private int type;

    public AddDoorDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        type = 0;
    }

    public AddDoorDialog(@NonNull Context mContext, JSONObject mDoorObject) {
        super(mContext);
        this.mContext = mContext;
        this.object = mDoorObject;
        type = 1;
    }

    /**
     * Leaves mContext unset, and onCreate passes mContext to ScreenUtils.getScreenWidth. The
     * protected constructor below does the same.
     */
    public AddDoorDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AddDoorDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_door);
        WindowManager.LayoutParams ld = getWindow().getAttributes();
        int width = ScreenUtils.getScreenWidth(mContext);
        double size;
        // The result is the same either way: 720 gives 720 * 4.5 / 5.0 = 648.0, and 1080 gives 90
        // * 1080 / 100 = 972 by truncating int division.
        if (width == 720) {
            size = width * 4.5 / 5.0;
        } else {
            size = 90 * width / 100;
        }
        ld.width = (int) size;
        getWindow().setAttributes(ld);
        initView();
    }

    private void initView() {
        ed_doorname = (EditText) findViewById(R.id.ed_doorname);
        left_button = (Button) findViewById(R.id.left_button);
        right_button = (Button) findViewById(R.id.right_button);
        ed_sn = (EditText) findViewById(R.id.ed_sn);

        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is checked before the SN, so when both are empty only the name toast
                // shows. Text made only of spaces counts as filled.
                if (TextUtils.isEmpty(ed_doorname.getText())) {
                    ToastUtils.showToast(getContext(), "请输入门禁名");
                    return;
                }
                if (TextUtils.isEmpty(ed_sn.getText())) {
                    ToastUtils.showToast(getContext(), "请输入设备SN");
                    return;
                }
                callBack(ed_doorname.getText().toString(), ed_sn.getText().toString());
            }
        });

        right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Empty here. The confirm button neither dismisses the dialog nor stores the values, so an
     * overriding subclass has to do the handling.
     */
    public void callBack(String doorname, String sn) {

        return;
    }
}
