/*
 * Asks for a payment password for a fixed amount and shows that amount with a "￥" prefix above a
 * GridPasswordView. The view's keyboard opens by itself once the view is laid out. When every cell
 * is filled, the full password goes to the overridable callback. Tapping txt_dis dismisses the
 * dialog. Only the String constructor sets the amount; the other constructors leave moneys at 0.0.
 */
package com.nortator.smartapartment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.jungly.gridpasswordview.GridPasswordView;

public class LoseTopayPwdDialog extends Dialog {

    private TextView txt_lose_to;
    private TextView txt_money;
    private TextView txt_dis;
    private TextView txt_mes;
    private double moneys;
    private GridPasswordView mGridPasswordView;

    public LoseTopayPwdDialog(@NonNull Context context,String money) {
        super(context);
        // parseDouble throws on null or non-numeric text. Because the value is a double, "12" is
        // shown as "￥12.0" and "12.5" as "￥12.5".
        this.moneys = Double.parseDouble(money);
    }

    public LoseTopayPwdDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LoseTopayPwdDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_pwd);
        mGridPasswordView=(GridPasswordView)findViewById(R.id.pswView);

        // The click is posted so that it runs after the view is attached and laid out, which is
        // when performClick can bring up the soft keyboard.
        mGridPasswordView.post(new Runnable() {
            @Override
            public void run() {
                // 自动弹出键盘
                mGridPasswordView.performClick() ;
            }
        });
        txt_lose_to = (TextView)findViewById(R.id.txt_lose_to);
        txt_money = (TextView)findViewById(R.id.txt_money);
        txt_dis = (TextView)findViewById(R.id.txt_dis);
        txt_mes = (TextView)findViewById(R.id.txt_mes);
        iniData();
    }

    private void iniData() {
        txt_money.setText("￥"+moneys);
       txt_lose_to.setText("零钱支付");
        txt_mes.setText("云栖屋平台支付");
        txt_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mGridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // This fires only once the password fills all grid cells, so callback never sees a
                // partial password.
                callback(psw);
            }
        });

    }

    /**
     * This is an empty hook for callers to override; the dialog neither verifies the password nor
     * dismisses itself after calling it.
     */
    public void callback(String psw) {

    }
}
