/*
 * Lists orders fetched with the argument 2 in a pull-to-refresh list and opens
 * HouseManagerOrderDetailActivity for a tapped row. onCreateView binds the list and attaches a
 * CancelOrderListPresenter through bindView; initData builds the adapter, wires refresh and
 * clicks, and makes the first loadOrders(2) call. Results come back through getorderSuccess,
 * getorderError and stopRequest. Pull-down and the adapter's callback hook reset the presenter and
 * reload, while pull-up reloads without a reset.
 */
package com.nortator.smartapartment.new_version.me.fragment.manage_order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.HouseManagerAllOrderAdapter;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerOrderDetailActivity;
import com.nortator.smartapartment.new_version.mvp_view.HouseManagerCancalOrderFragmentView;
import com.nortator.smartapartment.new_version.presenter.CancelOrderListPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class CancelOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, HouseManagerCancalOrderFragmentView {

    private View mview;
    private JSONArray mlist = new JSONArray();

    private CancelOrderListPresenter presenter;
    /**
     * Shares its adapter type with the all-orders list; only its callback hook is overridden here.
     */
    HouseManagerAllOrderAdapter toAuditOrderAdapter;

    @Bind(R.id.lv_all_order)
    PullToRefreshListView lv_all_order;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mview = inflater.inflate(R.layout.fragment_all_order_new, null);
        ButterKnife.bind(this, mview);
        // bindView must run before initData, since initData issues the first load through this
        // presenter.
        presenter = new CancelOrderListPresenter();
        presenter.bindView(this);
        initData();
        return mview;
    }

    private void initData() {
        // The override keeps the adapter's behaviour through super, then resets and reloads so the
        // list reflects whatever the adapter signalled.
        toAuditOrderAdapter = new HouseManagerAllOrderAdapter(getContext()){
            @Override
            public void callback() {
                super.callback();
                presenter.reset();

                LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
                presenter.loadOrders(2);
            }

        };
        lv_all_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_all_order.setOnRefreshListener(this);
        empty();
        lv_all_order.setAdapter(toAuditOrderAdapter);
        mlist = new JSONArray();
        // The adapter holds an empty array until the first getorderSuccess replaces it.
        toAuditOrderAdapter.setData(mlist);
        lv_all_order.setOnItemClickListener(this);

        presenter.loadOrders(2);


    }

    private void empty() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) lv_all_order.getParent()).addView(emptyView);
        lv_all_order.setEmptyView(emptyView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.log("abcd");
        Intent intent = new Intent(getContext(), HouseManagerOrderDetailActivity.class);
        // One is subtracted because the pull-to-refresh list counts its header row as position 0;
        // the tapped row's rentorderid is passed as the id extra.
        intent.putExtra("id", toAuditOrderAdapter.getData().getJSONObject(position - 1).getString("rentorderid"));
        startActivity(intent);
    }

    @Override
    public void startRequest(String string) {

    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void getorderError(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void getorderSuccess(JSONArray mlist) {

        this.mlist = mlist;
        // The presenter's array replaces the adapter's data outright.
        toAuditOrderAdapter.setData(this.mlist);
    }

    @Override
    public void stopRequest() {
        // Ends the refresh state so another pull can start.
        lv_all_order.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down resets the presenter before reloading with argument 2.
        presenter.reset();

        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadOrders(2);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up reloads with argument 2 without a reset, leaving whatever state the presenter
        // keeps between loads.
        presenter.loadOrders(2);
    }
}
