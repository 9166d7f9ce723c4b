/*
 * Collects an amount and an optional reason, checks the amount against yajin, and hands both
 * strings to EnsureEvent, an empty method that subclasses override. The amount constructor
 * supplies yajin, which is shown as a label. onCreate wires the views, sizes the window from the
 * screen width and attaches the two button handlers. Confirming never closes the dialog, so the
 * overriding EnsureEvent decides whether to dismiss. The other button only dismisses.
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
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.utils.AppHelper;
import com.nortator.smartapartment.utils.ApiClient;
import com.nortator.smartapartment.utils.ScreenUtils;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class ShowRoomOutDialog extends Dialog {

    /**
     * Every constructor sets mContext, and onCreate passes it to the singletons and to the
     * screen-width lookup.
     */
    private Context mContext;
    private String RightBtn;
    private String Content;
    private int sign;
    private Button positiveButton;
    private Button negativeButton;
    AppHelper mOtherUtils;
    protected ApiClient httpUtil;
    PrefsStore dataManager;
    protected LoadingDialog mLoadingDialog;

    private EditText ed_shitui_yajin;
    private EditText ed_yajin_liyou;
    private Double yajin = 0d;
    private TextView txt_yajin;


    public ShowRoomOutDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public ShowRoomOutDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected ShowRoomOutDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }
    /**
     * This is the only constructor that sets yajin; the others leave it at 0, so only an amount of
     * 0 passes. The label and both amount checks in onCreate read it, so it must not be null.
     */
    public ShowRoomOutDialog(Context context, String s,Double yajin){
        super(context, R.style.DialogStyle);
        this.yajin=yajin;
        initDialog(context,s);
    }

    public ShowRoomOutDialog(Context context, String content, String rightBtn) {
        super(context, R.style.DialogStyle);
        initDialog(context, content, rightBtn);
    }

    private void initDialog(Context context, String content, int sign) {
        mContext = context;
        Content = content;
        this.sign = sign;
    }

    private void initDialog(Context context, String content) {
        mContext = context;
        Content = content;
    }

    private void initDialog(Context context, String content, String rightBtn) {
        mContext = context;
        Content = content;
        RightBtn = rightBtn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_room_out);
        httpUtil = ApiClient.getInstance(mContext);
        dataManager = PrefsStore.getInstance(mContext);
        mLoadingDialog = LoadingDialog.getInstance(mContext);

        JSONObject.parseObject(SpUtils.getString(mContext, "userInfo", ""));
        mOtherUtils = AppHelper.getInstance(mContext);
        dataManager = PrefsStore.getInstance(mContext);
        negativeButton = (Button) findViewById(R.id.negativeButton);
        positiveButton = (Button) findViewById(R.id.positiveButton);
        ed_shitui_yajin=(EditText)findViewById(R.id.ed_shitui_yajin);
        ed_yajin_liyou=(EditText)findViewById(R.id.ed_yajin_liyou);
        txt_yajin=(TextView)findViewById(R.id.txt_yajin);
        // Concatenating a Double always prints a decimal part, so an amount of 500 shows as
        // ￥500.0.
        txt_yajin.setText("￥"+yajin);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int width = ScreenUtils.getScreenWidth(mContext);
        // A screen exactly 720 pixels wide gets 720*4.5/5 = 648. Any other width gets 90% in
        // integer math, so 1080 gives 1080*90/100 = 972.
        if (width == 720) {
            width = (int) ((width * 4.5) / 5);
        } else {
            width = width * 90 / 100;
        }
        lp.width = width;
        getWindow().setAttributes(lp);


        // Only the (Context, String, String) constructor sets RightBtn. With a null or empty value
        // the layout's own label stays.
        if (RightBtn != null && !RightBtn.equals("")) {
            positiveButton.setText(RightBtn);
        }

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and each one stops at its first failure with a toast, so
                // EnsureEvent only sees non-empty text that parses as a double.
                if (TextUtils.isEmpty(ed_shitui_yajin.getText())) {
                    ToastUtils.showToast(mContext,"请输入实退押金");
                    return;
                }
                // The parsed value is thrown away. This try only rejects non-numeric text, so the
                // parses below run on the same text and cannot throw.
                try {
                    Double.parseDouble(ed_shitui_yajin.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.showToast(mContext,"请输入实退押金");
                    return;
                }
                // The amount may equal yajin but may not exceed it.
                if(Double.parseDouble(ed_shitui_yajin.getText().toString())>yajin){
                    ToastUtils.showToast(mContext,"实退押金不可大于可退押金");
                    return;
                }
                // A reason is required only when less than yajin is entered. With yajin 500, an
                // entry of 300 with an empty reason stops here, while 500 passes without a reason.
                if(Double.parseDouble(ed_shitui_yajin.getText().toString())<yajin&&TextUtils.isEmpty(ed_yajin_liyou.getText())) {
                    ToastUtils.showToast(mContext, "请输入扣押金的理由");
                    return;
                }
                // Both values are passed on as raw text rather than the parsed number, and the
                // reason may be empty.
                EnsureEvent(ed_shitui_yajin.getText().toString(),ed_yajin_liyou.getText().toString());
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
     * Empty hook for subclasses to act on the checked amount and reason. It receives strings, so
     * an override has to parse the amount again.
     */
    public void EnsureEvent(String yajin,String reason) {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
