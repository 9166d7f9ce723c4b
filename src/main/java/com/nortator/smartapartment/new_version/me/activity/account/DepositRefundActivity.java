/*
 * Shows deposit refund entries through DepositRefundAdapter. The rows are built locally in
 * initData, with no network request, from a single JSONObject that holds only an "img" value.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.DepositRefundAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;

public class DepositRefundActivity extends BaseActivity {


    @Bind(R.id.lv_deposit_refund)
    ListView lv_deposit_refund;

    private DepositRefundAdapter madapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_refund);
        ButterKnife.bind(this);
        initTitle();
        setTitle("押金退款");
        initData();
    }

    private void initData() {
        madapter = new DepositRefundAdapter(getContext());
        lv_deposit_refund.setAdapter(madapter);
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("img", "https://up.enterdesk.com/edpic_source/30/56/ab/3056abb5b78b8a74755fe95dd23a65de.jpg");
        // The same object instance is added three times, giving three rows, so any change to it
        // appears in all three.
        array.add(object);
        array.add(object);
        array.add(object);
        madapter.setData(array);
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {
    }
}
