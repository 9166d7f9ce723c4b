/*
 * Shows a completion screen after either adding a bank card or recharging, chosen by the "Type"
 * extra. onCreate pushes the activity onto ActivityStack, binds views and reads the extras in
 * initControl. The back key and the complete button then run the same navigation: for "bank" they
 * call finishAbove with BankCardActivity. For anything else they pick IntegralActivity or
 * MyAccountActivity from the "account" extra and the stored "account" value.
 */
package com.nortator.smartapartment.ui.me.account;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.ui.me.integral.IntegralActivity;

public class MyBankCompleteActivity extends BaseActivity {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView Title;
    @Bind(R.id.imgback)
     ImageView imgBack;
    /**
     * 判断类型，bank 表示银行卡信息添加控制
     */
    String TypeString;
    @Bind(R.id.textView1)
    TextView textView1;

    int account;
    /**
     * 控件绑定函数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_complete);
        // Registering on ActivityStack lets the later finishAbove calls reach this activity.
        ActivityStack.getInstance().push(this);
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * 初始页面控件
     */
    private void initControl() {
        // 获取对应类型
        Bundle extras = getIntent().getExtras();
        // The Intent must carry extras with a non-null "Type", since both later handlers call
        // equals on it.
        TypeString = extras.getString("Type");
        // A missing "account" extra reads as 0.
        account = extras.getInt("account", 0);


        imgMessage.setVisibility(View.GONE);
        // The back arrow is hidden, so the screen is left only through the complete button or the
        // back key.
        imgBack.setVisibility(View.GONE);
        if (TypeString.equals("bank")) {
            Title.setText(R.string.my_bank_cart);
        } else {
            textView1.setText(R.string.recharge_success);
            Title.setText(R.string.recharge_success);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key-down is handled; held-key repeats fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (TypeString.equals("bank")) {
                ActivityStack.getInstance().finishAbove(BankCardActivity.class);
            } else {
                ActivityStack.getInstance().finishAbove(IntegralActivity.class);

                // Example: account extra 0 and stored "account" equal to "0" selects
                // MyAccountActivity; account extra 1, or any other stored value, selects
                // IntegralActivity.
                if(account == 1 || !dataManager.getString("account").equals("0")){
                    ActivityStack.getInstance().finishAbove(IntegralActivity.class);
                }else{
                    ActivityStack.getInstance().finishAbove(MyAccountActivity.class);
                }
            }
            // Returning true consumes the key so the default back handling does not also finish
            // this activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 添加点击事件
     *
     * @param v 被点击的控件
     */
    @OnClick({R.id.complete})
    public void LayoutClick(View v) {
        switch (v.getId()) {
            case R.id.complete:
                // Mirrors the back-key branch so both exits lead to the same screen.
                if (TypeString.equals("bank")) {
                    ActivityStack.getInstance().finishAbove(BankCardActivity.class);
                } else {
                    ActivityStack.getInstance().finishAbove(IntegralActivity.class);

                    if(account == 1 || !dataManager.getString("account").equals("0")){
                        ActivityStack.getInstance().finishAbove(IntegralActivity.class);
                    }else{
                        ActivityStack.getInstance().finishAbove(MyAccountActivity.class);
                    }
                }

                break;
        }
    }


}
