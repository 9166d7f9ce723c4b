/*
 * Shows a pull-to-refresh list of transaction records fetched through a presenter, and opens a
 * single record's screen when a row is tapped. onCreate inflates the layout, binds the views and
 * attaches the presenter to this activity as its view; initData then builds the adapter and starts
 * the first load. The presenter answers through three methods: getDataSuccess swaps the adapter's
 * data, getDataError shows a toast and stopRequest ends the refresh animation. Pull-down resets
 * the presenter before loading again, while pull-up loads without resetting.
 */
package com.nortator.smartapartment.new_version.me.activity.user.setter;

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
import com.nortator.smartapartment.new_version.adapter.SetterTransactionDetailAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.SetterTransactionDetailView;
import com.nortator.smartapartment.new_version.presenter.SetterTransactionDetailPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class SetterTransactionDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener2<ListView>,SetterTransactionDetailView {


    @Bind(R.id.lv_transaction_detail)
    PullToRefreshListView lv_translate_detail;

    private SetterTransactionDetailPresenter presenter;
    private SetterTransactionDetailAdapter madapter;

    private JSONArray mlist;
    private RelativeLayout mFooterLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail);
        ButterKnife.bind(this);
        presenter = new SetterTransactionDetailPresenter();
        // setView must come before initData, because initData already calls loadSellDetails, and
        // its results come back through this activity.
        presenter.setView(this);
        initTitle();
        setTitle("交易明细");
        initData();
    }

    private void initData() {
        madapter = new SetterTransactionDetailAdapter(getContext());
        lv_translate_detail.setMode(PullToRefreshBase.Mode.BOTH);
        lv_translate_detail.setOnRefreshListener(this);

        empty();
        lv_translate_detail.setAdapter(madapter);
        mlist = new JSONArray();
        madapter.setData(mlist);
        lv_translate_detail.setOnItemClickListener(this);
        presenter.loadSellDetails();

    }


    /**
     * The placeholder starts hidden and is added to the list's parent, so the list switches to it
     * by itself whenever the adapter reports no rows, and switches back once rows arrive.
     */
    private void empty(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        view.setVisibility(View.GONE);
        ((ViewGroup) lv_translate_detail.getParent()).addView(view);
        lv_translate_detail.setEmptyView(view);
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
    public void getDataSuccess(JSONArray array) {
        // The received array replaces the adapter's data as a whole rather than being added to it.
        mlist = array;
        madapter.setData(mlist);
    }

    @Override
    public void startRequest(String msg) {

    }

    @Override
    public void stopRequest() {
        lv_translate_detail.onRefreshComplete();
    }

    @Override
    public void setListNoData() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.reset();
        LogUtils.debug("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadSellDetails();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        presenter.loadSellDetails();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(),SetterTransactionOneDetailActivity.class);
        // The list's header row takes position 0, so position minus one is the adapter index:
        // tapping the first record gives position 1 and reads element 0. That record is sent as a
        // JSON string under "translatejson" for the detail screen to parse.
        intent.putExtra("translatejson",madapter.getData().getJSONObject(position-1).toJSONString());
        startActivity(intent);
    }
}
