/*
 * Shows the user's shop orders in a pull-to-refresh list and acts as the view for
 * ShoppingOrderPresenter. onCreateView inflates and binds the layout, connects the presenter, then
 * sets up the adapter, refresh modes, empty view and row clicks. onResume and pull-down both reset
 * the presenter before loading, while pull-up loads without a reset. The presenter reports back
 * through getDataSuccess, getDataError and stopRequest, and tapping a row opens
 * LockOrderDetailActivity with that order's id.
 */
package com.nortator.smartapartment.new_version.me.fragment.rental_order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.nortator.smartapartment.new_version.adapter.ShoppingOrderAdapter;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.me.activity.ather.LockOrderDetailActivity;
import com.nortator.smartapartment.new_version.mvp_view.ShoppingOrderFragmentView;
import com.nortator.smartapartment.new_version.presenter.ShoppingOrderPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

/**
 *  功能： 商城订单列表
 */

public class ShoppingOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, ShoppingOrderFragmentView {
    @Bind(R.id.lv_all_order)
    PullToRefreshListView lv_all_order;
    ShoppingOrderAdapter toAuditOrderAdapter;
    private View mview;
    /**
     * Holds the latest array handed over by the presenter; the adapter is given this same array.
     */
    private JSONArray mlist;//装配列表数据的集合
    private ShoppingOrderPresenter presenter;//订单

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mview = inflater.inflate(R.layout.fragment_all_order_new, null);
        // Binding has to come before initData, because initData uses lv_all_order.
        ButterKnife.bind(this, mview);
        presenter = new ShoppingOrderPresenter();
        // The view is set before any load so that results have somewhere to go; the first load
        // comes from onResume, which runs after this method.
        presenter.setView(this);
        initData();
        return mview;
    }

    private void initData() {

        toAuditOrderAdapter = new ShoppingOrderAdapter(getContext(), getActivity());
        // BOTH turns on pull-down and pull-up, which arrive at onPullDownToRefresh and
        // onPullUpToRefresh respectively.
        lv_all_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_all_order.setOnRefreshListener(this);
        empty();
        mlist = new JSONArray();
        lv_all_order.setAdapter(toAuditOrderAdapter);
        lv_all_order.setOnItemClickListener(this);
    }

    /**
     * Adds a hidden no-data view beside the list in the list's parent and registers it as the
     * list's empty view, so the widget shows it whenever the adapter has no rows. The list must
     * already be bound and attached to a parent for getParent to work.
     */
    private void empty() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) lv_all_order.getParent()).addView(emptyView);
        lv_all_order.setEmptyView(emptyView);
    }

    @Override
    public void startRequest(String message) {

    }

    @Override
    public void getDataSuccess(JSONArray NewList) {
        Log.e("abc", NewList.toJSONString());
        // Replaces the adapter's data with the passed array instead of appending to it.
        mlist = NewList;
        toAuditOrderAdapter.setData(mlist);
    }

    @Override
    public void getDataError(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void stopRequest() {
        // Ends the header or footer refresh animation that a pull started.
        lv_all_order.onRefreshComplete();
    }

    @Override
    public void setListNoData() {

    }

    public void reData() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The reset runs before the load here and in onResume, but not for pull-up, which only
        // calls the load.
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadShoppingOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadShoppingOrders();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtils.log("position==" + position);

        Intent i = new Intent(getContext(), LockOrderDetailActivity.class);

        // The row position counts one leading row ahead of the adapter's first item, so tapping
        // the first order gives position 1 and reads index 0.
        i.putExtra("id", toAuditOrderAdapter.getData().getJSONObject(position - 1).getString("id"));
        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the fragment comes back to the foreground, for example on return from
        // the detail screen, so the list is reloaded from the start.
        presenter.reset();
        LogUtils.log("回调过来了r");
        presenter.loadShoppingOrders();
    }
}
