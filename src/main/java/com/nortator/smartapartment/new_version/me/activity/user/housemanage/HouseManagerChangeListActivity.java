/*
 * Lists transfer records in a pull-to-refresh list whose data comes from a ChangeListPresenter,
 * which calls back getSuccess, getError and stopRequest. onCreate binds views, creates the
 * presenter and attaches this activity as its view, then initData wires the adapter, empty view
 * and listeners and triggers the first load. Pulling down resets the presenter before loading;
 * pulling up loads without a reset. Tapping a row opens the detail screen with that record's id.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.content.Intent;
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
import com.nortator.smartapartment.new_version.adapter.HouseManagerChangeListAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.HosueManagerChangeListView;
import com.nortator.smartapartment.new_version.presenter.ChangeListPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

/**
 * 过户信息列表
 */
public class HouseManagerChangeListActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>,HosueManagerChangeListView{
    @Bind(R.id.lv_change_info)
    PullToRefreshListView lv_change_info;
    private RelativeLayout mFooterLayout;
    private HouseManagerChangeListAdapter madapter;
    private JSONArray mlist;
    private ChangeListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_manager_change_list);
        ButterKnife.bind(this);
        presenter=new ChangeListPresenter();
        // The presenter gets its view before initData calls loadList, so its callbacks always have
        // an activity to report to.
        presenter.bindView(this);
        initTitle();
        setTitle("过户信息");
        initData();
    }

    private void initData() {

        madapter = new HouseManagerChangeListAdapter(getContext());
        // BOTH enables pulling from either end, which is what routes gestures to
        // onPullDownToRefresh and onPullUpToRefresh.
        lv_change_info.setMode(PullToRefreshBase.Mode.BOTH);
        lv_change_info.setOnRefreshListener(this);
        empty();
        lv_change_info.setAdapter(madapter);
        mlist = new JSONArray();
        madapter.setData(mlist);
        lv_change_info.setOnItemClickListener(this);
        presenter.loadList();
    }

    private void empty() {
        // The no-data layout is added hidden to the list's parent and registered as the empty
        // view, so the list can swap it in while the adapter has no rows.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) lv_change_info.getParent()).addView(emptyView);
        lv_change_info.setEmptyView(emptyView);
    }


    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void getError(String error) {
        ToastUtils.showToast(getContext(),error);
    }

    @Override
    public void getSuccess(JSONArray list) {
        mlist=list;
        // The presenter's array replaces the adapter's data as a whole.
        madapter.setData(mlist);
    }

    @Override
    public void stopRequest() {
        // Ends the refresh animation for either pull direction once a request finishes.
        lv_change_info.onRefreshComplete();
    }

    @Override
    public void startRequest(String showMessage) {

    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), HouseManagerChangeDetailActivity.class);
        // Positions here count one row ahead of the data, so tapping position 1 opens record 0 of
        // the adapter's array.
        intent.putExtra("id", madapter.getData().getJSONObject(position-1).getString("id"));
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only a pull down calls reset before loading, so whatever state the presenter keeps
        // between loads is cleared only on this path.
        presenter.reset();
        LogUtils.debug("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadList();
    }
}
