/*
 * Lists installation orders that are open for taking and lets the installer take one. The
 * adapter's callBack opens a confirm dialog, and its confirm button passes the order id to
 * robOrder and shows the loading dialog. The presenter answers through robOrderSuccess or
 * robOrderError, and both close that loading dialog.
 */
package com.nortator.smartapartment.new_version.me.activity.user.setter;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.new_version.adapter.JoinSetterOrderAdapter;
import com.nortator.smartapartment.new_version.mvp_view.JoinSetterOrderView;
import com.nortator.smartapartment.new_version.presenter.JoinSetterOrderPresenter;
import com.nortator.smartapartment.utils.ToastUtils;

/**
 * Installation orders open to any installer: pull down reloads, pull up pages, and a row's button
 * takes the order after a confirmation.
 */
public class JoinSetterOrderActivity extends SetterOrderListActivity implements JoinSetterOrderView {

    private JoinSetterOrderAdapter madapter;
    private JoinSetterOrderPresenter presenter;
    /**
     * Kept in a field so the dialog's own EnsureEvent can dismiss it.
     */
    CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new JoinSetterOrderPresenter();
        presenter.setView(this);
        madapter = new JoinSetterOrderAdapter(getContext(), this) {
            @Override
            public void callBack(final String orderId) {
                // A new dialog is made on each tap, so the order id that gets confirmed is the one
                // captured for that row.
                dialog = new CustomDialog(JoinSetterOrderActivity.this.getContext(), "确定接单？") {
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        dialog.dismiss();
                        presenter.robOrder(orderId);
                        mLoadingDialog.show(getContext());
                    }
                };
                dialog.show();
            }
        };
        initList("安装接单", madapter);
    }

    @Override
    protected void resetOrders() {
        presenter.reset();
    }

    @Override
    protected void loadOrders() {
        presenter.loadOrders();
    }

    @Override
    public void getDataSuccess(JSONArray result) {
        madapter.setData(result);
    }

    @Override
    public void robOrderSuccess() {
        mLoadingDialog.dismiss();
        ToastUtils.showToast(getContext(), "接单成功");
        // Resets and loads again, the same two calls resetOrders and loadOrders make, so the list
        // is fetched anew after an order is taken.
        presenter.reset();
        presenter.loadOrders();
    }

    @Override
    public void robOrderError(String msg) {
        mLoadingDialog.dismiss();
        ToastUtils.showToast(getContext(), msg);
    }
}
