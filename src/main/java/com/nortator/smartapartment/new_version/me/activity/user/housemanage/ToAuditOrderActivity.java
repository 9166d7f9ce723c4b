/*
 * Shows a pull-to-refresh list of orders awaiting review and opens an order's detail screen when a
 * row is tapped. onCreate binds views, creates an AuditOrderPresenter, registers this activity as
 * its view and then lets initView wire the list and request the first load. Results come back
 * through the ToAuditOrderView callbacks: getOrderSuccess hands over the array the adapter shows,
 * getOrderError shows a toast and stopRequest ends the refresh indicator. The adapter receives the
 * same presenter instance the activity uses.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.HouseManagerToAuditOrderAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.ToAuditOrderView;
import com.nortator.smartapartment.new_version.presenter.AuditOrderPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class ToAuditOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, ToAuditOrderView {

    /**
     * Starts as an empty array so the adapter has data before the first load; each successful load
     * replaces it rather than adding to it.
     */
    private JSONArray mlist = new JSONArray();

    private AuditOrderPresenter presenter;
    @Bind(R.id.lv_list)
    PullToRefreshListView lv_list;

    HouseManagerToAuditOrderAdapter auditOrderAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_auditorder);
        ButterKnife.bind(this);
        // setView has to run before initView, because initView already calls loadOrders and the
        // presenter answers through this view.
        presenter=new AuditOrderPresenter();
        presenter.setView(this);
        initTitle();
        setTitle("待审核订单");
        initView();
    }

    private void initView(){
        lv_list.setMode(PullToRefreshBase.Mode.BOTH);
        lv_list.setOnRefreshListener(this);
        auditOrderAdapter=new HouseManagerToAuditOrderAdapter(getContext(),presenter);
        lv_list.setAdapter(auditOrderAdapter);
        empty(lv_list);
        lv_list.setOnItemClickListener(this);
        presenter.loadOrders();
    }

    private void initData(){

        auditOrderAdapter.setData(mlist);
    }


    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void startRequest(String msg) {

    }

    @Override
    public void getOrderSuccess(JSONArray mlist) {
       // The array is replaced wholesale, not merged, so the list shows exactly what the presenter
       // passes, earlier pages included or not.
       this.mlist=mlist;
        initData();
    }

    @Override
    public void getOrderError(String msg) {
        ToastUtils.showToast(getContext(),msg);
    }

    @Override
    public void noPassOrder() {
        // Resets before reloading, as pull-down does, so the list starts over from the presenter's
        // initial state.
        presenter.reset();
        presenter.loadOrders();
    }

    @Override
    public void noPassOrderError() {

    }

    @Override
    public void stopRequest() {
        lv_list.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadOrders();
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(getContext(),HouseManagerOrderDetailActivity.class);
        // Subtracts one because the pull-to-refresh list counts its header as position 0, so the
        // order at array index 0 arrives as position 1.
        intent.putExtra("id",auditOrderAdapter.getData().getJSONObject(position-1).getString("rentorderid"));
        startActivity(intent);
    }
}
