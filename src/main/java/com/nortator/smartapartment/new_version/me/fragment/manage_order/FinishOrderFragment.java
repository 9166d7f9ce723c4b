/*
 * Shows a landlord order list that FinishOrderListPresenter loads with the argument 3, in a
 * pull-to-refresh list with a no-data view. onCreateView binds the view, creates and binds the
 * presenter, wires the adapter and makes the first load straight away. The presenter reports back
 * through getorderSuccess, getorderError and stopRequest. Pull-down and the adapter's callback
 * reset before reloading, while pull-up does not. Tapping a row opens the order detail by its
 * rentorderid.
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
import com.nortator.smartapartment.new_version.mvp_view.HouseManagerFinishOrderFragmentView;
import com.nortator.smartapartment.new_version.presenter.FinishOrderListPresenter;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.LogUtils;

/**
 * 说明：
 * 房东版本。--》订单管理。
 */

public class FinishOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener2<ListView>,HouseManagerFinishOrderFragmentView {
    private View mview;
    @Bind(R.id.lv_all_order)
    PullToRefreshListView lv_all_order;
    private FinishOrderListPresenter presenter;
    private JSONArray mlist=new JSONArray();
    HouseManagerAllOrderAdapter toAuditOrderAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mview=inflater.inflate(R.layout.fragment_all_order_new,null);
        // Must run before initData, which uses lv_all_order.
        ButterKnife.bind(this, mview);
        presenter=new FinishOrderListPresenter();
        presenter.bindView(this);
        initData();
        return mview;
    }

    private void initData() {
        toAuditOrderAdapter = new HouseManagerAllOrderAdapter(getContext()) {
            @Override
            public void callback() {
                // The adapter's callback restarts the list from a reset presenter with the same
                // argument 3.
                super.callback();
                presenter.reset();
                LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
                presenter.loadOrders(3);           }
        };
        lv_all_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_all_order.setOnRefreshListener(this);
        // empty() needs lv_all_order to already have a parent ViewGroup, because it adds the
        // no-data view there.
        empty();
        lv_all_order.setAdapter(toAuditOrderAdapter);
        mlist = new JSONArray();
        toAuditOrderAdapter.setData(mlist);
        lv_all_order.setOnItemClickListener(this);

        // Loads here rather than in onResume, so coming back to this screen does not reload it by
        // itself.
        presenter.loadOrders(3);
    }
    private void empty(){
        // The no-data view is added hidden to the list's parent, and setEmptyView then lets the
        // list show it whenever the adapter has no rows.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) (this.lv_all_order.getParent())).addView(emptyView);
        this.lv_all_order.setEmptyView(emptyView);
    }
    @Override
    public void setListNoData() {

    }

    @Override
    public void getorderError(String msg) {
        ToastUtils.showToast(getContext(),msg);
    }

    @Override
    public void getorderSuccess(JSONArray array) {
        mlist=array;
        // The latest array replaces the whole list.
        toAuditOrderAdapter.setData(mlist);
    }

    @Override
    public void startRequest(String msg) {

    }

    @Override
    public void stopRequest() {
        lv_all_order.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadOrders(3);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // No reset before this load, unlike pull-down and the adapter callback.
        presenter.loadOrders(3);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i=new Intent(getContext(), HouseManagerOrderDetailActivity.class);
        // position - 1 skips one row ahead of the data, so position 1 reads index 0 and position 3
        // reads index 2.
        i.putExtra("id",toAuditOrderAdapter.getData().getJSONObject(position-1).getString("rentorderid"));
        startActivity(i);
    }
}
