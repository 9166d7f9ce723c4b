/*
 * Displays one transaction passed in as a JSON string. onCreate binds the text views and sets the
 * title, then initData parses the "translatejson" extra, which SetterTransactionDetailActivity
 * fills from the tapped row, and writes its fields into the views.
 */
package com.nortator.smartapartment.new_version.me.activity.user.setter;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;

public class SetterTransactionOneDetailActivity extends BaseActivity {

    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.txt_money)
    TextView txt_money;
    @Bind(R.id.txt_type)
    TextView txt_type;
    @Bind(R.id.txt_date)
    TextView txt_date;
    @Bind(R.id.txt_order_num)
    TextView txt_order_num;
    @Bind(R.id.txt_description)
    TextView txt_description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setter_transaction_one_detail);
        ButterKnife.bind(this);
        initTitle();
        setTitle("交易明细详情");
        initData();
    }

    private void initData() {
        JSONObject object = JSONObject.parseObject(getIntent().getStringExtra("translatejson"));
        // getIntValue yields 0 when "type" is absent, so only an explicit 1 takes this branch,
        // with a plus sign in green. Every other value, a missing one included, shows a minus sign
        // in red.
        if (object.getIntValue("type") == 1) {
            txt_title.setText("入账金额");
            // The sign is prepended to the BigDecimal's text, so a "moment" of 25.50 shows as
            // "+25.50"; a missing "moment" concatenates as "+null".
            txt_money.setText("+" + object.getBigDecimal("moment"));
            txt_money.setTextColor(Color.parseColor("#008000"));
            txt_type.setText("收入");
        } else {
            txt_title.setText("支出金额");
            txt_money.setText("-" + object.getBigDecimal("moment"));
            txt_money.setTextColor(Color.parseColor("#BD2626"));
            txt_type.setText("支出");
        }
        txt_date.setText(object.getString("time"));
        txt_order_num.setText(object.getString("ordernumber"));
        txt_description.setText(object.getString("remark"));

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }
}
