/*
 * Form for adding or editing a lock user with a name, a phone, an end time and, only for device
 * types D3 and D3S, a start time. The device type is read again from SpUtils at each check. The
 * JSONObject constructor sets type 1, and the fields are then filled from that object. Otherwise,
 * for D3 and D3S, the start time defaults to the current time. The time fields open a
 * DateTimePicker. The left button requires a name and passes the values to callBack, which does
 * nothing here and does not dismiss. The right button closes the dialog.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.date.DateTimePicker;
import com.nortator.smartapartment.utils.ScreenUtils;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LockAddUserDialog extends Dialog {
    private Button left_button;
    private Button right_button;
    private EditText ed_start_time;
    private EditText ed_end_time;
    private EditText ed_username;
    private EditText ed_gaoxiao;
    private Context mContext;
    /**
     * 1 是修改
     */
    private int type;
    /**
     * Set only by the edit constructor; initData reads its keys, so it must not be null when type
     * is 1.
     */
    private JSONObject object;
    private RelativeLayout rl_start_time;

    private RelativeLayout rl_one;

    public LockAddUserDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        type = 0;
    }

    public LockAddUserDialog(@NonNull Context context, JSONObject object) {
        super(context);
        mContext = context;
        this.object = object;
        type = 1;
    }

    public LockAddUserDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LockAddUserDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lock_add_user);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        int widthScreen = ScreenUtils.getScreenWidth(mContext);
        // A 720 px screen gives 648 px; other widths get 90%, e.g. 1080 gives 972.
        params.width = (int) (widthScreen == 720 ? widthScreen * 4.5 / 5 : widthScreen * 90 / 100); // 设置宽度
        getWindow().setAttributes(params);
        // initView looks up views, so it has to follow setContentView.
        initView();
    }

    /**
     * Must run after every EditText is looked up. It reads the keys endtime, lockname, lockphone
     * and starttime from object, as the list row and the user's detail hold them.
     */
    private void initData() {
        ed_end_time.setText(object.getString("endtime"));
        ed_username.setText(object.getString("lockname"));
        ed_gaoxiao.setText(object.getString("lockphone"));
        ed_start_time.setText(object.getString("starttime"));
    }

    private void initView() {
        ed_start_time = (EditText) findViewById(R.id.ed_start_time);

        rl_start_time = (RelativeLayout) findViewById(R.id.rl_start_time);

        // D3 and D3S show the start-time row, prefilled with the current local time as yyyy-MM-dd
        // HH:mm:ss; other types hide that row.
        if (SpUtils.getString(mContext, "device_type").equals("D3") || SpUtils.getString(mContext, "device_type").equals("D3S")) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
            String str = formatter.format(curDate);
            ed_start_time.setText(str);
            rl_start_time.setVisibility(View.VISIBLE);
        } else {
            rl_start_time.setVisibility(View.GONE);
        }
        ed_end_time = (EditText) findViewById(R.id.ed_end_time);
        ed_username = (EditText) findViewById(R.id.ed_username);
        left_button = (Button) findViewById(R.id.left_button);
        right_button = (Button) findViewById(R.id.right_button);
        ed_gaoxiao = (EditText) findViewById(R.id.ed_gaoxiao);
        rl_one = (RelativeLayout) findViewById(R.id.rl_one);
        // initData runs after the default start time is written, so in edit mode the stored
        // starttime replaces the current time.
        if (type == 1) {
            initData();
        }

        ed_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePicker dateTimePicker = new DateTimePicker(getContext());
                // A new picker is built on every click, and it receives the target field along
                // with the current start and end texts.
                dateTimePicker.showPicker(ed_start_time, 7, ed_start_time.getText().toString(), ed_end_time.getText().toString());
            }
        });

        ed_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The end-time picker gets 6 for D3 and D3S and 5 for other types; the start
                // picker always gets 7.
                if (SpUtils.getString(mContext, "device_type").equals("D3") || SpUtils.getString(mContext, "device_type").equals("D3S")) {
                    DateTimePicker dateTimePicker = new DateTimePicker(getContext());
                    dateTimePicker.showPicker(ed_end_time, 6, ed_start_time.getText().toString(), ed_end_time.getText().toString());

                } else {
                    DateTimePicker dateTimePicker = new DateTimePicker(getContext());
                    dateTimePicker.showPicker(ed_end_time, 5, ed_start_time.getText().toString(), ed_end_time.getText().toString());
                }

            }
        });
        left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is required; phone and times may be passed on empty.
                if (TextUtils.isEmpty(ed_username.getText())) {
                    ToastUtils.showToast(getContext(), "请输入用户名");
                    return;
                }
                if (SpUtils.getString(mContext, "device_type").equals("D3") || SpUtils.getString(mContext, "device_type").equals("D3S")) {
                    callBack(ed_username.getText().toString(), ed_gaoxiao.getText().toString(), ed_end_time.getText().toString(), ed_start_time.getText().toString());
                } else {
                    // Types other than D3 and D3S always send an empty start time, whatever the
                    // hidden field holds.
                    callBack(ed_username.getText().toString(), ed_gaoxiao.getText().toString(), ed_end_time.getText().toString(), "");

                }


            }
        });

        right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button dismisses; after a valid left-button click the dialog stays
                // open unless callBack closes it.
                LockAddUserDialog.this.dismiss();
            }
        });
    }

    /**
     * Arguments come in the order name, phone, end time, start time, with the end time before the
     * start.
     */
    public void callBack(String username, String phone, String endTime, String startTime) {

    }
}
