package com.nortator.smartapartment.new_version.me.activity.user.setter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.FinishSetterOrderAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.SetterOrderDetailActivity;
import com.nortator.smartapartment.new_version.mvp_view.FinishSetterOrderView;
import com.nortator.smartapartment.new_version.presenter.FinishSetterOrderPresenter;
import com.nortator.smartapartment.utils.ToastUtils;

/**
 * Installation orders the installer has finished; a row opens the order's detail.
 */
public class FinishSetterOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, FinishSetterOrderView {

    PullToRefreshListView lv_clean_order;
    private FinishSetterOrderAdapter madapter;
    private FinishSetterOrderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_setter_order);
        lv_clean_order = (PullToRefreshListView) findViewById(R.id.lv_clean_order);
        presenter = new FinishSetterOrderPresenter();
        presenter.attachView(this);
        initTitle();
        setTitle("已完成订单");
        madapter = new FinishSetterOrderAdapter(getContext());
        lv_clean_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_clean_order.setOnRefreshListener(this);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) lv_clean_order.getParent()).addView(emptyView);
        lv_clean_order.setEmptyView(emptyView);
        lv_clean_order.setAdapter(madapter);
        lv_clean_order.setOnItemClickListener(this);
        presenter.loadFinishedOrders();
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
        presenter.loadFinishedOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadFinishedOrders();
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the refresh header.
        Intent intent = new Intent(getContext(), SetterOrderDetailActivity.class);
        intent.putExtra("id", madapter.getData().getJSONObject(position - 1).getString("id"));
        startActivity(intent);
    }
}
