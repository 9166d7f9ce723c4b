/*
 * Shows the cleaner's orders in a pull-to-refresh list through a presenter. The presenter loads
 * orders and reports back through the CleanOrderView callbacks. getOrderSuccess swaps the
 * adapter's data, getOrderError shows a toast, and stopRequest ends the refresh animation. A pull
 * down resets the presenter and loads again. A pull up only asks for another load.
 */
package com.nortator.smartapartment.new_version.me.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.CleanOrderAdapter;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.mvp_view.CleanOrderView;
import com.nortator.smartapartment.new_version.presenter.CleanOrderPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class CleanOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, CleanOrderView {

    private View mview;
    @Bind(R.id.rob_list)
    PullToRefreshListView rob_list;

    private CleanOrderAdapter madapter;
    private JSONArray mlist;
    private RelativeLayout mFooterLayout;
    private CleanOrderPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent and then bound, so rob_list exists before
        // initData uses it.
        mview = inflater.inflate(R.layout.fragment_clean_order, null);
        ButterKnife.bind(this, mview);
        // The view must be attached to the presenter before initData, because initData already
        // calls loadOrders, which reports back to this fragment.
        presenter = new CleanOrderPresenter();
        presenter.setView(this);
        initView();
        initData();
        return mview;
    }

    private void initData() {
        madapter = new CleanOrderAdapter(getContext(), presenter);
        // BOTH turns on both gestures, which call onPullDownToRefresh and onPullUpToRefresh
        // respectively.
        rob_list.setMode(PullToRefreshBase.Mode.BOTH);
        rob_list.setOnRefreshListener(this);
        empty();
        rob_list.setAdapter(madapter);
        // The adapter starts with an empty array, so the empty view can appear before the first
        // response arrives.
        mlist = new JSONArray();
        madapter.setData(mlist);
        rob_list.setOnItemClickListener(this);
        presenter.loadOrders();
    }

    /**
     * Adds a hidden "no data" layout beside the list in the list's parent and registers it as the
     * empty view. The list then shows it whenever the adapter has no rows.
     */
    private void empty() {
        View mContentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        mContentView.setVisibility(View.GONE);
        ((ViewGroup) rob_list.getParent()).addView(mContentView);
        rob_list.setEmptyView(mContentView);
    }

    private void initView() {

    }

    @Override
    public void getOrderError(String message) {
        ToastUtils.showToast(getContext(), message);
    }

    @Override
    public void startRequest(String message) {

    }

    /**
     * This replaces the adapter's whole array rather than appending to it, so the list shows
     * exactly what the presenter passes in.
     */
    @Override
    public void getOrderSuccess(JSONArray array) {
        mlist = array;
        madapter.setData(mlist);
    }

    /**
     * Ends the refresh indicator for either pull direction; without this call the spinner would
     * stay visible.
     */
    @Override
    public void stopRequest() {
        rob_list.onRefreshComplete();
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The presenter is reset before loading on a pull down; a pull up loads without resetting.
        presenter.reset();
        LogUtils.debug("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadOrders();
    }


}
