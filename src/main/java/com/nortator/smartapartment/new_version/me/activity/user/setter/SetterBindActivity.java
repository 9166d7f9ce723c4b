/*
 * Lists the orders the installer has accepted, fetched by StaySetterOrderPresenter and shown with
 * the finished-order row adapter, and opens the landlord confirmation screen for a tapped row.
 * resetOrders and loadOrders pass the list's refresh and paging on to the presenter.
 */
package com.nortator.smartapartment.new_version.me.activity.user.setter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.new_version.adapter.FinishSetterOrderAdapter;
import com.nortator.smartapartment.new_version.mvp_view.StaySetterOrderView;
import com.nortator.smartapartment.new_version.presenter.StaySetterOrderPresenter;

/**
 * The installer's accepted orders; a row opens the landlord check (photo and ID card) that binds
 * the order's house to its landlord.
 */
public class SetterBindActivity extends SetterOrderListActivity implements AdapterView.OnItemClickListener, StaySetterOrderView {

    private FinishSetterOrderAdapter madapter;
    private StaySetterOrderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new StaySetterOrderPresenter();
        presenter.setView(this);
        madapter = new FinishSetterOrderAdapter(getContext());
        initList("房东绑定", madapter);
        lv_clean_order.setOnItemClickListener(this);
    }

    @Override
    protected void resetOrders() {
        presenter.reset();
    }

    @Override
    protected void loadOrders() {
        // Fetches the accepted orders, which arrive later in getDataSuccess.
        presenter.loadSetterOrders();
    }

    @Override
    public void getDataSuccess(JSONArray arrayList) {
        madapter.setData(arrayList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the refresh header.
        Intent intent = new Intent(getContext(), AffirmHouseManagerInfamationActivity.class);
        // The whole row object goes along as a JSON string under "json", not just its id; tapping
        // the first order gives position 1 and sends item 0.
        intent.putExtra("json", madapter.getData().getJSONObject(position - 1).toJSONString());
        startActivity(intent);
    }
}
