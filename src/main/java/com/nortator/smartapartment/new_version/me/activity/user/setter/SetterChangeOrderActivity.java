/*
 * Lists the installer's transferred orders with SetterChangeOrderAdapter and loads them through
 * SetterChangeOrderPresenter, which returns them by getDataSuccess. Unlike the finished and bind
 * lists, it sets no row click listener.
 */
package com.nortator.smartapartment.new_version.me.activity.user.setter;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.new_version.adapter.SetterChangeOrderAdapter;
import com.nortator.smartapartment.new_version.mvp_view.SetterChangeOrderView;
import com.nortator.smartapartment.new_version.presenter.SetterChangeOrderPresenter;

/**
 * Installation orders the installer handed on to another installer, with where each went.
 */
public class SetterChangeOrderActivity extends SetterOrderListActivity implements SetterChangeOrderView {

    private SetterChangeOrderAdapter madapter;
    private SetterChangeOrderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SetterChangeOrderPresenter();
        presenter.setView(this);
        madapter = new SetterChangeOrderAdapter(getContext());
        initList("转单记录", madapter);
    }

    @Override
    protected void resetOrders() {
        presenter.reset();
    }

    @Override
    protected void loadOrders() {
        // Asks the presenter for transfer records; the rows arrive later in getDataSuccess.
        presenter.loadTransferOrders();
    }

    @Override
    public void getDataSuccess(JSONArray arrayList) {
        madapter.setData(arrayList);
    }
}
