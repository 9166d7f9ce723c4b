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
import com.nortator.smartapartment.new_version.adapter.SetterChangeOrderAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.SetterChangeOrderView;
import com.nortator.smartapartment.new_version.presenter.SetterChangeOrderPresenter;
import com.nortator.smartapartment.utils.ToastUtils;

/**
 * Installation orders the installer handed on to another installer, with where each went.
 */
public class SetterChangeOrderActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, SetterChangeOrderView {

    PullToRefreshListView lv_clean_order;
    private SetterChangeOrderAdapter madapter;
    private SetterChangeOrderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_setter_order);
        lv_clean_order = (PullToRefreshListView) findViewById(R.id.lv_clean_order);
        presenter = new SetterChangeOrderPresenter();
        presenter.setView(this);
        initTitle();
        setTitle("转单记录");
        madapter = new SetterChangeOrderAdapter(getContext());
        lv_clean_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_clean_order.setOnRefreshListener(this);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) lv_clean_order.getParent()).addView(emptyView);
        lv_clean_order.setEmptyView(emptyView);
        lv_clean_order.setAdapter(madapter);
        presenter.loadTransferOrders();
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
        presenter.loadTransferOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadTransferOrders();
    }

    @Override
    public void startRequest(String msg) {
    }

    @Override
    public void stopRequest() {
        lv_clean_order.onRefreshComplete();
    }

    @Override
    public void getDataSuccess(JSONArray arrayList) {
        madapter.setData(arrayList);
    }

    @Override
    public void getDataError(String result) {
        ToastUtils.showToast(getContext(), result);
    }

    @Override
    public void setListNoData() {
    }
}
