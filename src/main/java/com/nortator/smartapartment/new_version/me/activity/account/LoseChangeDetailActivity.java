/*
 * Shows the records LoseChangeDetailPresenter returns in a pull-to-refresh list and opens one
 * record per tap. onCreate wires the presenter to this view before initData builds the list and
 * asks for the first load. Pulling down resets the presenter and reloads, pulling up reloads
 * without a reset, and stopRequest ends the refresh indicator. getLoseSuccess replaces the
 * adapter's array outright, and a tap passes that row's JSON to LoseChangeOneDetailActivity.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.content.Intent;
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
import com.nortator.smartapartment.new_version.adapter.LoseChangeDetailAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.LoseChangeDetailView;
import com.nortator.smartapartment.new_version.presenter.LoseChangeDetailPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

/**
 * 零钱详情
 */

public class LoseChangeDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, LoseChangeDetailView {
    @Bind(R.id.lv_lose_change_detail)
    PullToRefreshListView PullToRefreshListView;
    private LoseChangeDetailPresenter presenter;
    private LoseChangeDetailAdapter madapter;
    private JSONArray mlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lose_change_detail);
        ButterKnife.bind(this);
        presenter = new LoseChangeDetailPresenter();
        // Wired before initData calls loadLoseDetails, so the presenter's callbacks reach this
        // activity.
        presenter.setView(this);
        initTitle();
        setTitle("零钱明细");
        initData();
    }

    private void initData() {
        madapter = new LoseChangeDetailAdapter(getContext());
        //设置模式
        PullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        //设置刷新监听
        PullToRefreshListView.setOnRefreshListener(this);
        empty();
        PullToRefreshListView.setAdapter(madapter);
        mlist = new JSONArray();
        madapter.setData(mlist);
        PullToRefreshListView.setOnItemClickListener(this);
        presenter.loadLoseDetails();
    }

    private void empty() {
        // Inflated hidden and added to the list's parent so it is in the hierarchy; setEmptyView
        // then lets the list show it when there are no rows.
        View empty_view = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        empty_view.setVisibility(View.GONE);
        ((ViewGroup) PullToRefreshListView.getParent()).addView(empty_view);
        PullToRefreshListView.setEmptyView(empty_view);
    }


    @Override
    public void onPressBackButton() {

        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void getLoseError(String error) {
        ToastUtils.showToast(getContext(), error);
    }

    @Override
    public void getLoseSuccess(JSONArray array) {
        this.mlist = array;
        // Replaces the adapter's data with the presenter's array rather than appending to it.
        madapter.setData(mlist);
    }

    @Override
    public void startRequest(String error) {

    }

    @Override
    public void stopRequest() {
        // Ends the refresh indicator, whether the pull was down or up.
        PullToRefreshListView.onRefreshComplete();
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadLoseDetails();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        //上拉加载
        presenter.loadLoseDetails();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), LoseChangeOneDetailActivity.class);
        // position - 1 allows for the list's offset, so a tap at position 1 sends element 0; the
        // whole row goes as a JSON string under the key json.
        intent.putExtra("json", madapter.getData().getJSONObject(position - 1).toJSONString());
        startActivity(intent);
    }
}
