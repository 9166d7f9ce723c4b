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
import com.nortator.smartapartment.new_version.mvp_view.StaySetterOrderView;
import com.nortator.smartapartment.new_version.presenter.StaySetterOrderPresenter;
import com.nortator.smartapartment.utils.ToastUtils;

/**
 * The installer's accepted orders; a row opens the landlord check (photo and ID card) that binds
 * the order's house to its landlord.
 */
public class SetterBindActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, StaySetterOrderView {

    PullToRefreshListView lv_clean_order;
    private FinishSetterOrderAdapter madapter;
    private StaySetterOrderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_setter_order);
        lv_clean_order = (PullToRefreshListView) findViewById(R.id.lv_clean_order);
        presenter = new StaySetterOrderPresenter();
        presenter.setView(this);
        initTitle();
        setTitle("房东绑定");
        madapter = new FinishSetterOrderAdapter(getContext());
        lv_clean_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_clean_order.setOnRefreshListener(this);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) lv_clean_order.getParent()).addView(emptyView);
        lv_clean_order.setEmptyView(emptyView);
        lv_clean_order.setAdapter(madapter);
        lv_clean_order.setOnItemClickListener(this);
        presenter.loadSetterOrders();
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
        presenter.loadSetterOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadSetterOrders();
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the refresh header.
        Intent intent = new Intent(getContext(), AffirmHouseManagerInfamationActivity.class);
        intent.putExtra("json", madapter.getData().getJSONObject(position - 1).toJSONString());
        startActivity(intent);
    }
}
