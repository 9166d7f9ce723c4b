/*
 * Lists the door log for the id passed in the "id" extra, shown in a pull-to-refresh list. Loading
 * is delegated to DeviceDoorLogPresenter, which reports back through the DeviceDoorLogView
 * methods. getDataSuccess replaces the adapter's data, getDataError shows a toast, and stopRequest
 * ends the refresh animation. Pulling down resets the presenter before loading, while pulling up
 * loads without a reset.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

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
import com.nortator.smartapartment.new_version.adapter.DeviceDoorLogAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.DeviceDoorLogView;
import com.nortator.smartapartment.new_version.presenter.DeviceDoorLogPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class DeviceDoorLogActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, DeviceDoorLogView {
    @Bind(R.id.lv_log)
    PullToRefreshListView PullToRefreshListView;
    private DeviceDoorLogAdapter madapter;
    private JSONArray mlist;
    private DeviceDoorLogPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_door_log);
        ButterKnife.bind(this);
        // The presenter gets its view before initData triggers the first load, so its callbacks
        // have a target.
        presenter = new DeviceDoorLogPresenter();
        presenter.setView(this);
        initTitle();
        setTitle("日志");
        initData();
    }

    private void initData() {
        madapter = new DeviceDoorLogAdapter(getContext());
        // BOTH enables pull-down and pull-up, which call the two refresh callbacks below.
        PullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        PullToRefreshListView.setOnRefreshListener(this);
        empty();
        PullToRefreshListView.setAdapter(madapter);
        // An empty array is given to the adapter first, so it has data before the first response
        // arrives.
        mlist = new JSONArray();
        madapter.setData(mlist);
        PullToRefreshListView.setOnItemClickListener(this);
        presenter.loadDoorLogs(getIntent().getStringExtra("id"));
    }
    private void empty() {
        // The no-data view starts hidden and is added to the list's parent so it is part of the
        // layout. As the list's empty view, it shows only when the adapter has no rows.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) PullToRefreshListView.getParent()).addView(emptyView);
        PullToRefreshListView.setEmptyView(emptyView);

    }
    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {
    }

    @Override
    public void getDataError(String message) {
        ToastUtils.showToast(getContext(), message);
    }

    @Override
    public void setListNoData() {
    }

    @Override
    public void getDataSuccess(JSONArray mlist) {
        this.mlist = mlist;
        madapter.setData(this.mlist);
    }

    @Override
    public void startRequest(String message) {

    }

    @Override
    public void stopRequest() {
        PullToRefreshListView.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Calling reset before the load is the only difference from a pull-up.
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadDoorLogs(getIntent().getStringExtra("id"));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadDoorLogs(getIntent().getStringExtra("id"));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
