/*
 * Shows income and expense entries in a pull-to-refresh list. onCreate binds the views.
 * initControl then styles the title bar, builds the entries in code and hands them to
 * IncomeAndPayAdapter. The list is filled once, without any network request, and the back view
 * finishes the screen.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.integral.IncomeAndPayAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.entity.me.integral.IncomeAndPayDetail;

import java.util.ArrayList;
import java.util.List;

//模块名称：收支明细
public class PaymentListActivity extends BaseActivity{

    @Bind(R.id.titleBar)//标题的RL
    RelativeLayout mTitleBar;
    @Bind(R.id.title)//标题栏的TV
    TextView title;
    @Bind(R.id.imgmessage)//消息的IV
    ImageView imgmessage;
    @Bind(R.id.incomeAndpay)
    PullToRefreshListView mIncomeAndpay;
    List<IncomeAndPayDetail> listData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payments_list);
        ButterKnife.bind(this);
        initControl();
    }

    @OnClick(R.id.imgback)
    public void LayoutClick(View view){
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.imgback:
                finish();
                break;
        }
    }

    private void initControl(){
        // Unlike the other two screens, which hide the message icon, this one keeps it visible and
        // sets its own image.
        imgmessage.setImageResource(R.mipmap.zhanghu04);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.shop_cart_divider_bg));
        title.setText(R.string.pay_income_detail);
        title.setTextColor(getResources().getColor(R.color.shop_left_navigation));
        listData = new ArrayList<>();
        // All five entries come from the same fixed constructor values, so every item in the list
        // holds equal data.
        for (int i = 0; i < 5; i++) {
            IncomeAndPayDetail incomeAndPayDetail = new IncomeAndPayDetail("在线支付",-500.00,
                    "2016-05-23",0.01);
            listData.add(incomeAndPayDetail);
        }
        IncomeAndPayAdapter adapter = new IncomeAndPayAdapter(PaymentListActivity.this,listData);
        mIncomeAndpay.setAdapter(adapter);
    }
}
