/*
 * Shows one income or expense record passed in by the launching intent. onCreate binds the views,
 * then initControl styles the title bar and copies the intent's extras into the text views. String
 * extras are shown as given. Balance and Money arrive as doubles and are formatted to two
 * decimals, and the sign of Money picks the income or expense label. The back view finishes the
 * screen.
 */
package com.nortator.smartapartment.ui.me.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;

import java.text.DecimalFormat;

//模块名称：我的界面的收支明细的详细页面
public class PaymentDetailActivity extends BaseActivity {

    @Bind(R.id.titleBar)//标题的栏的RL
            RelativeLayout mTitleBar;
    @Bind(R.id.title)
    //标题的TV
            TextView title;
    @Bind(R.id.imgmessage)
    //消息的IV
            ImageView imgmessage;
    @Bind(R.id.SerialNumber)
    //流水号的TV
            TextView mSerialNumber;
    @Bind(R.id.Type)
    //类型的TV
            TextView mType;
    @Bind(R.id.Expenses)
    //支出金额的TV
            TextView mExpenses;
    @Bind(R.id.PayType)
    //支付方式的TV
            TextView mPayType;
    @Bind(R.id.OperationTime)
    //操作时间的TV
            TextView mOperationTime;
    @Bind(R.id.Balance)
    //账户余额的TV
            TextView mBalance;
    @Bind(R.id.Remarks)
    //备注的TV
            TextView mRemarks;
    @Bind(R.id.payOrincome)
    TextView mPayOrincome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payments_detail);
        ButterKnife.bind(this);
        initControl();
    }

    @OnClick(R.id.imgback)
    public void LayoutClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
        }
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        imgmessage.setVisibility(View.GONE);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.shop_cart_divider_bg));
        title.setText(R.string.pay_income_details);
        title.setTextColor(getResources().getColor(R.color.shop_left_navigation));
        Intent intent = getIntent();
        // The launching intent must carry an extras bundle. A missing string key leaves its view
        // empty, and a missing double reads as 0.0.
        Bundle bundle = intent.getExtras();
        mOperationTime.setText(bundle.getString("DateTime"));
        mSerialNumber.setText(bundle.getString("SerialNumber"));
        mType.setText(bundle.getString("SerialType"));
        mRemarks.setText(bundle.getString("Remark"));
        mPayType.setText(bundle.getString("MoneyTypeText"));
        double banlance = bundle.getDouble("Balance");
        // "#0.00" always gives two decimals and at least one integer digit, with no grouping:
        // 1234.5 becomes "1234.50" and 0.5 becomes "0.50".
        DecimalFormat format = new DecimalFormat("#0.00");
        String balance = format.format(banlance);
        mBalance.setText(String.valueOf(balance));
        double money = bundle.getDouble("Money");
        // Zero counts as income. A negative amount keeps its minus sign when formatted below, so
        // -500 shows as "-500.00".
        if (money >= 0) {
            mPayOrincome.setText("收入");
        } else {
            mPayOrincome.setText("支出");
        }
        DecimalFormat format1 = new DecimalFormat("#0.00");
        String money1 = format1.format(money);
        mExpenses.setText(money1);

    }

}
