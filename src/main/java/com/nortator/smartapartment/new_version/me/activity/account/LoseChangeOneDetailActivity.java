/*
 * Shows one record of the change (零钱) history, read from a JSON string passed in the intent extra
 * "json". onCreate inflates the layout, binds the views and sets the title, then initData fills
 * the six text fields from that object.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;

/**
 * 零钱详情
 */
public class LoseChangeOneDetailActivity extends BaseActivity {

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
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_lose_change_one_detail);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. initData writes to these fields, so it has to run after binding.
        ButterKnife.bind(this);
        initTitle();
        setTitle("零钱明细详情");
        initData();
    }

    private void initData() {
        String json = getIntent().getStringExtra("json");
        JSONObject obj = JSONObject.parseObject(json);
        // type 0 is shown as income with a plus sign; any other value is shown as spending with a
        // minus sign. fastjson's getIntValue reads a missing type as 0, so a record without type
        // shows as income. For example, amount 12.50 shows "+12.50" with type 0 and "-12.50" with
        // type 1.
        if (obj.getIntValue("type") == 0){
            txt_title.setText("入账金额");
            txt_money.setText("+"+obj.getBigDecimal("amount"));
            txt_money.setTextColor(Color.parseColor("#008000"));
            txt_type.setText("收入");
        }else {
            txt_title.setText("支出金额");
            txt_money.setText("-"+obj.getBigDecimal("amount"));
            txt_money.setTextColor(Color.parseColor("#BD2626"));
            txt_type.setText("支出");
        }
        // Date, order number and description are shown as the raw strings from the record.
        txt_date.setText(obj.getString("tradetime"));
        txt_order_num.setText(obj.getString("tradenumber"));
        txt_description.setText(obj.getString("description"));
    }
}
