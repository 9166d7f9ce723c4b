/*
 * Lists orders in a pull-to-refresh list and opens HouseManagerOrderDetailActivity for a tapped
 * row. onCreateView binds the list and attaches a HouseManagerAllOrderPresenter; initData builds
 * the adapter, wires refresh and clicks, and makes the first loadOrders(0, 0) call. Results come
 * back through getorderSuccess, getorderError and stopRequest. Pull-down and both adapter hooks
 * reset the presenter and reload, while pull-up reloads without a reset, and every load passes the
 * same arguments, 0 and 0.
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
import com.nortator.smartapartment.new_version.mvp_view.HouseManagerAllOrderView;
import com.nortator.smartapartment.new_version.presenter.HouseManagerAllOrderPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class AllOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, HouseManagerAllOrderView {

    private View mview;
    private JSONArray mlist = new JSONArray();
    private HouseManagerAllOrderPresenter presenter;

    /**
     * Adapter subclassed in initData so that its callback and callBack2 hooks reload the list.
     */
    HouseManagerAllOrderAdapter toAuditOrderAdapter;

    @Bind(R.id.lv_all_order)
    PullToRefreshListView lv_all_order;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mview = inflater.inflate(R.layout.fragment_all_order_new, null);
        ButterKnife.bind(this, mview);
        presenter = new HouseManagerAllOrderPresenter();
        presenter.setView(this);
        initData();
        return mview;
    }

    private void initData() {
        // Each override keeps the adapter's own behaviour through super, then resets the presenter
        // and reloads, so whatever the adapter signals is followed by a fresh list.
        toAuditOrderAdapter = new HouseManagerAllOrderAdapter(getContext()){
            @Override
            public void callback() {
                super.callback();
                presenter.reset();

                LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
                presenter.loadOrders(0, 0);
            }

            @Override
            public void callBack2() {
                super.callBack2();
                presenter.reset();

                LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
                presenter.loadOrders(0, 0);
            }
        };
        lv_all_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_all_order.setOnRefreshListener(this);
        empty();
        lv_all_order.setAdapter(toAuditOrderAdapter);
        // The adapter holds an empty array until the first getorderSuccess replaces it.
        mlist = new JSONArray();
        toAuditOrderAdapter.setData(mlist);
        lv_all_order.setOnItemClickListener(this);

        presenter.loadOrders(0, 0);


    }

    private void empty() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) lv_all_order.getParent()).addView(emptyView);
        lv_all_order.setEmptyView(emptyView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(getContext(), HouseManagerOrderDetailActivity.class);
        // One is subtracted because the pull-to-refresh list counts its header row as position 0,
        // so the first order row, at position 1, maps to index 0; that row's rentorderid is passed
        // as the id extra.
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
        // Pull-down resets the presenter before reloading with the fixed arguments.
        presenter.reset();

        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadOrders(0, 0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up uses the same arguments without a reset, leaving whatever state the presenter
        // keeps between loads.
        presenter.loadOrders(0, 0);
    }
}
