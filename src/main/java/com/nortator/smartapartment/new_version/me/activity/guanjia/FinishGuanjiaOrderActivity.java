/*
 * Lists the steward's finished orders in a pull-to-refresh list driven by
 * FinishGuanjiaOrderPresenter. The activity registers itself as the presenter's view before the
 * first load, and the presenter answers through getDataSuccess, getDataError and stopRequest.
 * Pulling down resets the presenter and reloads. Pulling up loads again without a reset. Each
 * success hands the whole returned array to the adapter.
 */
package com.nortator.smartapartment.new_version.me.activity.guanjia;

import android.os.Bundle;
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
import com.nortator.smartapartment.new_version.adapter.FinishGuanjiaAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.FinishGuanjiaOrderView;
import com.nortator.smartapartment.new_version.presenter.FinishGuanjiaOrderPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class FinishGuanjiaOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, FinishGuanjiaOrderView {
    @Bind(R.id.lv_clean_order)
    PullToRefreshListView lv_clean_order;

    private FinishGuanjiaAdapter madapter;
    private JSONArray mlist;

    private FinishGuanjiaOrderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_setter_order);
        ButterKnife.bind(this);
        // setView must come before initData, because initData already calls
        // loadFinishedGuanjiaOrders.
        presenter = new FinishGuanjiaOrderPresenter();
        presenter.setView(this);
        initTitle();
        setTitle("完成订单");
        initData();
    }

    private void initData() {
        madapter = new FinishGuanjiaAdapter(getContext(),this);
        // BOTH enables pulling from either end; the two directions arrive at onPullDownToRefresh
        // and onPullUpToRefresh.
        lv_clean_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_clean_order.setOnRefreshListener(this);
        empty();
        lv_clean_order.setAdapter(madapter);
        // Starts with an empty array so the adapter has data before the first response arrives.
        mlist = new JSONArray();
        madapter.setData(mlist);
        lv_clean_order.setOnItemClickListener(this);
        presenter.loadFinishedGuanjiaOrders();
    }

    /**
     * Inflates the no-data layout hidden and adds it to the list's parent, because an empty view
     * must sit in the view hierarchy to appear. The list then shows it whenever the adapter has no
     * rows.
     */
    private void empty() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View empty = inflater.inflate(R.layout.layout_no_data, null);
        empty.setVisibility(View.GONE);
        ((ViewGroup) lv_clean_order.getParent()).addView(empty);
        lv_clean_order.setEmptyView(empty);
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void startRequest(String msg) {

    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // reset runs before the load so the reload starts from the presenter's initial state.
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadFinishedGuanjiaOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadFinishedGuanjiaOrders();
    }

    @Override
    public void getDataError(final String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void getDataSuccess(JSONArray data) {
        // Replaces the list with the array as delivered; whether pull-up pages accumulate depends
        // on what the presenter passes here.
        mlist = data;
        madapter.setData(mlist);
    }

    @Override
    public void stopRequest() {
        // Ends the refresh indicator for either pull direction.
        lv_clean_order.onRefreshComplete();
    }
}
