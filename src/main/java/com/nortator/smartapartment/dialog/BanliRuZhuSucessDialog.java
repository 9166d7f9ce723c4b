/*
 * Shows four strings given to the constructor in the text views for in time, out time, lock
 * password and room number, and calls the overridable EnsureEvent when the submit button is
 * pressed. The constructor only stores the values; onCreate sizes the window to the screen width
 * and then fills the views.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ScreenUtils;

public class BanliRuZhuSucessDialog extends Dialog {

    private Context mContext;

    private String in_time;
    private String out_time;
    private String pwd;
    private String roomnum;

    private TextView txt_in_time;
    private TextView txt_out_time;
    private TextView txt_lock_pwd;
    private TextView txt_room_num;

    private Button bt_submit;

    //out_layout
    private RelativeLayout relativeLayout;


    /**
     * Returns null until onCreate has run, because the layout is only looked up there.
     */
    public View getlayout() {
        return relativeLayout;
    }

    public BanliRuZhuSucessDialog(@NonNull Context context, String in_time, String out_time, String pwd, String roomnum) {
        super(context);

        this.in_time = in_time;
        this.out_time = out_time;
        this.pwd = pwd;
        this.roomnum = roomnum;

        // Only this constructor sets mContext, which onCreate needs to read the screen width.
        initDialog(context);
    }

    public BanliRuZhuSucessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BanliRuZhuSucessDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initDialog(Context context) {
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_banli_ruzhu_success);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        int mWidth = ScreenUtils.getScreenWidth(mContext);
        // A 720-pixel screen is sized through a double, (int)(720 * 4.5 / 5) = 648, while a
        // 1080-pixel screen uses integer math, 1080 * 90 / 100 = 972.
        if (mWidth == 720) {
            mWidth = (int) (mWidth * 4.5 / 5);
        } else {
            mWidth = mWidth * 90 / 100;
        }
        params.width = mWidth;
        getWindow().setAttributes(params);

        txt_in_time = (TextView) findViewById(R.id.txt_in_time);
        txt_out_time = (TextView) findViewById(R.id.txt_out_time);
        txt_lock_pwd = (TextView) findViewById(R.id.txt_lock_pwd);
        txt_room_num = (TextView) findViewById(R.id.txt_room_num);
        relativeLayout = (RelativeLayout) findViewById(R.id.out_layout);
        bt_submit = (Button) findViewById(R.id.bt_submit);

        txt_in_time.setText(in_time);
        txt_out_time.setText(out_time);
        txt_lock_pwd.setText(pwd);
        txt_room_num.setText(roomnum);

        bt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does not dismiss the dialog, so an override of EnsureEvent has to
                // close it if needed.
                EnsureEvent();
            }
        });
    }

    /**
     * Empty by default, to be overridden by a subclass.
     */
    public void EnsureEvent() {

    }
}
