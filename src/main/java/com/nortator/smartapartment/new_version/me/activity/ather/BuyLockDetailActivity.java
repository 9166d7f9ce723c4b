/*
 * Shows a pull-to-refresh list of detail rows fetched by BuyLockDetailPresenter, and serves as
 * that presenter's view. onCreate binds the views, attaches itself to the presenter and calls
 * initData, which installs an adapter over an empty array and asks for the first load. Pulling
 * down calls presenter.reset and then loads; pulling up loads without a reset. The presenter
 * reports back through this class: received rows go to the adapter, errors become a toast, and
 * stopRequest ends the refresh indicator.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.os.Bundle;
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
import com.nortator.smartapartment.new_version.adapter.BuyLockDetailAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.BuyLockDetailView;
import com.nortator.smartapartment.new_version.presenter.BuyLockDetailPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class BuyLockDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>,BuyLockDetailView {

    @Bind(R.id.lv_list)
    PullToRefreshListView lv_list;


    private RelativeLayout mFooterLayout;

    private BuyLockDetailAdapter madapter;
    private JSONArray mlist;

    private BuyLockDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_lock_detail);
        ButterKnife.bind(this);

        // The view is attached here, before initData starts the first load that reports back
        // through it.
        presenter=new BuyLockDetailPresenter();
        presenter.setView(this);

        initTitle();
        setTitle("明细");
        initData();
    }

    private void initData() {
        madapter = new BuyLockDetailAdapter(getContext());

        // BOTH enables pull-down and pull-up, which go to onPullDownToRefresh and
        // onPullUpToRefresh.
        lv_list.setMode(PullToRefreshBase.Mode.BOTH);
        lv_list.setOnRefreshListener(this);

        // Runs before setAdapter so the list already has its empty view. That view is added to the
        // list's parent, which must be a ViewGroup for the cast, and starts hidden until the list
        // decides to show it.
        empty();
        lv_list.setAdapter(madapter);
        mlist = new JSONArray();
        madapter.setData(mlist);
        lv_list.setOnItemClickListener(this);

        presenter.loadBuyDetails();

    }



    /*
    创建列表为空时显示的视图
     */
    private void empty() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup)lv_list.getParent()).addView(emptyView);
        lv_list.setEmptyView(emptyView);
    }


    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void getdataError(String msg) {
        ToastUtils.showToast(getContext(),msg);
    }

    @Override
    public void getdataSuccess(JSONArray mlist) {
        // Replaces the field with the received array and gives the adapter that same array.
        this.mlist=mlist;
        madapter.setData(this.mlist);
    }

    @Override
    public void startRequest(String msg) {

    }

    @Override
    public void stopRequest() {
        // Ends the pull indicator whichever direction started the load.
        lv_list.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only pull-down calls reset before loading; pull-up goes straight to loadBuyDetails.
        presenter.reset();
        LogUtils.debug("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadBuyDetails();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadBuyDetails();
    }
}
