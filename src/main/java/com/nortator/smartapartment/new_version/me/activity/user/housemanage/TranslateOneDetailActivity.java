/*
 * Displays one transaction record sent as the JSON string extra "translatejson" by
 * TranslateDetailActivity, filling six text views once in onCreate.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;

public class TranslateOneDetailActivity extends BaseActivity {

    private JSONObject object;

    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.txt_type)
    TextView txt_type;
    @Bind(R.id.txt_date)
    TextView txt_date;
    @Bind(R.id.txt_order_num)
    TextView txt_order_num;
    @Bind(R.id.txt_description)
    TextView txt_description;
    @Bind(R.id.txt_money)
    TextView txt_money;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate_one_detail);
        ButterKnife.bind(this);
        initTitle();
        setTitle("交易明细");
        initData();
    }


    private void initData() {
        object = JSONObject.parseObject(getIntent().getStringExtra("translatejson"));
        // status 1 means income, so money 12.50 shows as "+12.50" in green with type 收入; any other
        // value, including a missing status that getIntValue reads as 0, takes the expense branch
        // and shows "-12.50" in red.
        if (object.getIntValue("status") == 1) {
            txt_title.setText("入账金额");
            txt_money.setText("+" + object.getBigDecimal("money"));
            txt_money.setTextColor(Color.parseColor("#008000"));
            txt_type.setText("收入");
        }else {
            txt_title.setText("支出金额");
            txt_money.setText("-" + object.getBigDecimal("money"));
            txt_money.setTextColor(Color.parseColor("#BD2626"));
            txt_type.setText("支出");
        }
        // The remaining fields are copied as strings in either branch: onetime to the date,
        // tradenumber to the order number and title to the description.
        txt_date.setText(object.getString("onetime"));
        txt_order_num.setText(object.getString("tradenumber"));
        txt_description.setText(object.getString("title"));
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }
}
