/*
 * Builds a dialog that collects a door-code validity choice: either a start and end time picked
 * through DateTimePicker, or, after switching the radio group, a message panel shown in place of
 * the time fields. onCreate inflates the layout, sizes the window to about 90% of the screen
 * width, and then wires the listeners in initView. The confirm button checks the chosen mode and
 * passes the two time texts and the mode to callBack, which is empty here, while the cancel button
 * dismisses. The check field is the state that the radio listener and the confirm button share.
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
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.date.DateTimePicker;
import com.nortator.smartapartment.utils.ScreenUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class AddDeviceDoorCodeDialog extends Dialog {
    private Context mContext;
    private Button left_button, right_button;
    private EditText ed_end_time, ed_start_time;
    private RadioGroup rg_layout;
    /**
     * Mode selected in rg_layout: 0 for rb_left, where the time fields show, and 1 for rb_right,
     * where ly_mes shows instead.
     */
    private int check = 0;
    private LinearLayout ly_mes;
    private JSONObject object;
    /**
     * The context-only constructor sets this to 0 and the JSONObject one sets it to 1; the theme
     * and cancel constructors keep the int default of 0.
     */
    private int type;

    public AddDeviceDoorCodeDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        type = 0;
    }

    public AddDeviceDoorCodeDialog(@NonNull Context mContext, JSONObject object) {
        super(mContext);
        this.mContext = mContext;
        this.object = object;
        type = 1;
    }

    /**
     * onCreate reads mContext for the screen width, and only the first three constructors set it.
     */
    public AddDeviceDoorCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected AddDeviceDoorCodeDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_device_code);
        WindowManager.LayoutParams ld = getWindow().getAttributes();
        int width = ScreenUtils.getScreenWidth(mContext);
        double size;
        // Both branches give 90% of the width. 720 uses double arithmetic, 720 * 4.5 / 5.0 =
        // 648.0, while other widths use int math that truncates, so 1081 gives 97290 / 100 = 972.
        if (width == 720) {
            size = width * 4.5 / 5.0;
        } else {
            size = 90 * width / 100;
        }
        ld.width = (int) size;
        getWindow().setAttributes(ld);
        // Runs after setContentView so that the findViewById lookups find the inflated views.
        initView();
    }

    private void initView() {
        rg_layout = (RadioGroup) findViewById(R.id.rg_layout);
        left_button = (Button) findViewById(R.id.left_button);
        right_button = (Button) findViewById(R.id.right_button);
        ed_start_time = (EditText) findViewById(R.id.ed_start_time);
        ed_end_time = (EditText) findViewById(R.id.ed_end_time);
        ly_mes = (LinearLayout) findViewById(R.id.ly_mes);
        ed_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateTimePicker dateTimePicker = new DateTimePicker(getContext());
                dateTimePicker.showPicker(ed_start_time, 7, ed_start_time.getText().toString(), ed_end_time.getText().toString());

            }
        });
        ed_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateTimePicker dateTimePicker = new DateTimePicker(getContext());
                dateTimePicker.showPicker(ed_end_time, 6, ed_start_time.getText().toString(), ed_end_time.getText().toString());

            }
        });
        rg_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves check and the visibilities unchanged.
                switch (checkedId) {
                    case R.id.rb_left:
                        check = 0;
                        ed_start_time.setVisibility(View.VISIBLE);
                        ed_end_time.setVisibility(View.VISIBLE);
                        ly_mes.setVisibility(View.GONE);
                        break;
                    case R.id.rb_right:
                        check = 1;
                        ed_start_time.setVisibility(View.GONE);
                        ed_end_time.setVisibility(View.GONE);
                        ly_mes.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only mode 0 requires a start time. The end time is never checked, and in mode 1
                // callBack still receives whatever text the hidden time fields hold.
                if (check == 0) {
                    if (TextUtils.isEmpty(ed_start_time.getText())) {
                        ToastUtils.showToast(getContext(), "请选择开始时间");
                        return;
                    }
                }
                // The confirm button does not dismiss the dialog itself, so closing it after
                // success is left to callBack.
                callBack(ed_start_time.getText().toString(), ed_end_time.getText().toString(), check);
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
     * Empty here; it is the only exit for the collected values, so an overriding subclass has to
     * supply the handling.
     */
    public void callBack(String starttime, String endtime, int check) {
        return;
    }
}
