/*
 * Shows the finished cleaning orders in a pull-to-refresh list that can load from both ends. The
 * activity acts as the view for FinishCleanOrderPresenter. onCreate wires up the presenter, and
 * initData attaches the adapter and refresh listener and asks for the first load. The presenter
 * reports back through stopRequest, getDataError and getDataSuccess. Pulling down resets the
 * presenter before loading again, while pulling up loads without a reset.
 */
package com.nortator.smartapartment.new_version.me.activity.clean;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.FinishCleanOrderAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.FinishCleanOrderView;
import com.nortator.smartapartment.new_version.presenter.FinishCleanOrderPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class FinishCleanOrderActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, FinishCleanOrderView{

    @Bind(R.id.lv_clean_order) PullToRefreshListView lv_clean_order;
    private FinishCleanOrderAdapter madapter;
    /**
     * Starts empty so the adapter has data before the first response arrives; getDataSuccess
     * replaces it wholesale.
     */
    JSONArray mlist = new JSONArray();
    private FinishCleanOrderPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_clean_order);
        // Must follow setContentView so the list can be found, and must come before initData,
        // which uses lv_clean_order.
        ButterKnife.bind(this);
        presenter = new FinishCleanOrderPresenter();
        presenter.setView(this);
        initTitle();
        setTitle("已完成订单");
        initData();
    }

    private void initData() {
        madapter = new FinishCleanOrderAdapter(getContext());
        lv_clean_order.setAdapter(madapter);
        madapter.setData(mlist);
        lv_clean_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_clean_order.setOnRefreshListener(this);
        empty();
        presenter.loadFinishedOrders();

    }
    /**
     * Inflates the no-data layout hidden and adds it to the list's parent so it is part of the
     * screen. It then registers it as the list's empty view, which lets the list decide when to
     * show it.
     */
    private void empty(){
        View v = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_no_data, null);
        v.setVisibility(View.GONE);
        ((ViewGroup) lv_clean_order.getParent()).addView(v);
        // 设置空视图
        lv_clean_order.setEmptyView(v);

    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onPressBackButton() {
        this.finish();
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.reset();
        LogUtils.debug("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadFinishedOrders();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    presenter.loadFinishedOrders();
    }

    @Override
    public void startRequest(String message) {

    }

    @Override
    public void stopRequest() {
        // Ends the refresh animation started by either pull direction once the presenter's request
        // is over.
        lv_clean_order.onRefreshComplete();
    }

    @Override
    public void getDataError(String Error) {
        ToastUtils.showToast(getContext(), Error);
    }

    @Override
    public void getDataSuccess(JSONArray data) {
        mlist=data;
        madapter.setData(mlist);
    }

}
