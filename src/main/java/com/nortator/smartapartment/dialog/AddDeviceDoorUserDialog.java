/*
 * Builds a dialog that collects a user name, a six-character password, and a validity range whose
 * start and end are picked through DateTimePicker. onCreate inflates the layout, sizes the window
 * to about 90% of the screen width, and then wires the listeners in initView, which needs the
 * views to exist. The confirm button validates the fields in a fixed order and passes the four
 * texts to callBack, which is empty here, while the cancel button dismisses. hideInput closes the
 * soft keyboard when called.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.date.DateTimePicker;
import com.nortator.smartapartment.utils.ScreenUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class AddDeviceDoorUserDialog extends Dialog {
    private Context mContext;
    private Button left_button, right_button;
    private EditText ed_end_time, ed_start_time;
    private EditText ed_name, ed_pwd;
    private int check = 0;
    private JSONObject object;
    /**
     * Set to 0 by the context-only constructor and 1 by the JSONObject one; the theme and cancel
     * constructors keep the int default of 0.
     */
    private int type;

    public AddDeviceDoorUserDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        type = 0;
    }

    public AddDeviceDoorUserDialog(@NonNull Context mContext, JSONObject object) {
        super(mContext);
        this.mContext = mContext;
        this.object = object;
        type = 1;
    }

    public AddDeviceDoorUserDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected AddDeviceDoorUserDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_device_user);
        WindowManager.LayoutParams ld = getWindow().getAttributes();
        int width = ScreenUtils.getScreenWidth(mContext);
        double size;
        // Both branches yield 90% of the width. 720 uses doubles, 720 * 4.5 / 5.0 = 648.0, and
        // other widths use int division that truncates, so 1080 gives 972 and 1085 gives 97650 /
        // 100 = 976.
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
        ed_name = (EditText) findViewById(R.id.ed_name);
        ed_pwd = (EditText) findViewById(R.id.ed_pwd);
        left_button = (Button) findViewById(R.id.left_button);
        right_button = (Button) findViewById(R.id.right_button);
        ed_start_time = (EditText) findViewById(R.id.ed_start_time);
        ed_end_time = (EditText) findViewById(R.id.ed_end_time);
        ed_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateTimePicker dateTimePicker = new DateTimePicker(getContext());
                // Each picker receives the field it fills, along with the current text of both
                // time fields.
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

        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks stop at the first failure with a toast, in this order: name, then
                // password presence, then password length, then start time. The end time is never
                // checked.
                if (TextUtils.isEmpty(ed_name.getText())) {
                    ToastUtils.showToast(getContext(), "请输入用户名");
                    return;
                }
                if (TextUtils.isEmpty(ed_pwd.getText())) {
                    ToastUtils.showToast(getContext(), "请输入密码");
                    return;
                }
                // The length is counted in chars of the text, so "12345" and "1234567" both fail,
                // and this check accepts any six characters, not only digits.
                if (ed_pwd.getText().toString().length() != 6) {
                    ToastUtils.showToast(getContext(), "密码的长度不对");
                    return;
                }
                if (TextUtils.isEmpty(ed_start_time.getText())) {
                    ToastUtils.showToast(getContext(), "请选择开始时间");
                    return;
                }
                // Arguments go in the order start, end, name, password, which differs from the
                // order of the checks above. The dialog stays open after this call.
                callBack(ed_start_time.getText().toString(), ed_end_time.getText().toString(), ed_name.getText().toString(), ed_pwd.getText().toString());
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
     * Empty here and the only place the validated values go, so an overriding subclass has to
     * handle them.
     */
    public void callBack(String starttime, String endtime, String name, String pwd) {
        return;
    }

    /**
     * Does nothing until the decor view exists, because peekDecorView returns null before then. It
     * uses mContext, which every constructor sets.
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
