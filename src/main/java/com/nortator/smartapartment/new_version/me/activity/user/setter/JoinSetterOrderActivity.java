package com.nortator.smartapartment.new_version.me.activity.user.setter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.new_version.adapter.JoinSetterOrderAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.JoinSetterOrderView;
import com.nortator.smartapartment.new_version.presenter.JoinSetterOrderPresenter;
import com.nortator.smartapartment.utils.ToastUtils;

/**
 * Installation orders open to any installer: pull down reloads, pull up pages, and a row's button
 * takes the order after a confirmation.
 */
public class JoinSetterOrderActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, JoinSetterOrderView {

    PullToRefreshListView lv_clean_order;
    private JoinSetterOrderAdapter madapter;
    private JoinSetterOrderPresenter presenter;
    CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_setter_order);
        lv_clean_order = (PullToRefreshListView) findViewById(R.id.lv_clean_order);
        presenter = new JoinSetterOrderPresenter();
        presenter.setView(this);
        initTitle();
        setTitle("安装接单");
        madapter = new JoinSetterOrderAdapter(getContext(), this) {
            @Override
            public void callBack(final String orderId) {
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
        lv_clean_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_clean_order.setOnRefreshListener(this);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) lv_clean_order.getParent()).addView(emptyView);
        lv_clean_order.setEmptyView(emptyView);
        lv_clean_order.setAdapter(madapter);
        presenter.loadOrders();
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.reset();
        presenter.loadOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadOrders();
    }

    @Override
    public void startRequest(String msg) {
    }

    @Override
    public void stopRequest() {
        lv_clean_order.onRefreshComplete();
    }

    @Override
    public void getDataSuccess(JSONArray result) {
        madapter.setData(result);
    }

    @Override
    public void setListNoData() {
    }

    @Override
    public void getDataError(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void robOrderSuccess() {
        mLoadingDialog.dismiss();
        ToastUtils.showToast(getContext(), "接单成功");
        presenter.reset();
        presenter.loadOrders();
    }

    @Override
    public void robOrderError(String msg) {
        mLoadingDialog.dismiss();
        ToastUtils.showToast(getContext(), msg);
    }
}
