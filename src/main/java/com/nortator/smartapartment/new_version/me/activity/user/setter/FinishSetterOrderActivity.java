/*
 * Lists the installer's finished installation orders in the shared order list screen.
 * FinishSetterOrderPresenter fetches them and hands them back through getDataSuccess to the
 * adapter. The presenter is made and attached before initList receives the adapter, and
 * resetOrders and loadOrders pass the list's refresh and paging on to the presenter.
 */
package com.nortator.smartapartment.new_version.me.activity.user.setter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.new_version.adapter.FinishSetterOrderAdapter;
import com.nortator.smartapartment.new_version.me.activity.ather.SetterOrderDetailActivity;
import com.nortator.smartapartment.new_version.mvp_view.FinishSetterOrderView;
import com.nortator.smartapartment.new_version.presenter.FinishSetterOrderPresenter;

/**
 * Installation orders the installer has finished; a row opens the order's detail.
 */
public class FinishSetterOrderActivity extends SetterOrderListActivity implements AdapterView.OnItemClickListener, FinishSetterOrderView {

    private FinishSetterOrderAdapter madapter;
    private FinishSetterOrderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FinishSetterOrderPresenter();
        presenter.attachView(this);
        madapter = new FinishSetterOrderAdapter(getContext());
        initList("已完成订单", madapter);
        lv_clean_order.setOnItemClickListener(this);
    }

    @Override
    protected void resetOrders() {
        presenter.reset();
    }

    @Override
    protected void loadOrders() {
        // Asks for finished orders; the rows come back later through getDataSuccess.
        presenter.loadFinishedOrders();
    }

    @Override
    public void getDataSuccess(JSONArray result) {
        madapter.setData(result);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the refresh header.
        Intent intent = new Intent(getContext(), SetterOrderDetailActivity.class);
        // Tapping the first order gives position 1 and reads item 0 of the adapter's data; only
        // that row's id goes to the detail screen.
        intent.putExtra("id", madapter.getData().getJSONObject(position - 1).getString("id"));
        startActivity(intent);
    }
}
