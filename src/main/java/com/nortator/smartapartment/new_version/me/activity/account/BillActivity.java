/*
 * Shows bills in a pull-to-refresh list with sticky headers, loaded by BillPresenter and filtered
 * by the time string. time starts empty. Choosing a year and month in ChangeDataPopWindow sets
 * time to year + "年" + month + "月", while the popup's all option sets time to the string the popup
 * supplies. Each choice resets the presenter and then loads. Pulling down resets and reloads with
 * the current time, and pulling up loads without resetting. stopRequest ends the refresh
 * animation, and getBillSuccess replaces the adapter's data.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.handmark.pulltorefresh.library.MyPullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.BillAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.BillView;
import com.nortator.smartapartment.new_version.my_view.ChangeDataPopWindow;
import com.nortator.smartapartment.new_version.presenter.BillPresenter;
import com.nortator.smartapartment.utils.LogUtils;

public class BillActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<StickyListHeadersListView>, BillAdapter.MyCallBack, BillView {

    /**
     * Filter passed to every loadBills call. It stays "" until a choice is made in the date popup.
     */
    private String time = "";
    @Bind(R.id.stickyList)
    MyPullToRefreshListView stickyList;
    private BillAdapter mAdapter;
    /**
     * Holds only the empty array the adapter starts with; loaded data goes into mlist.
     */
    JSONArray mList;
    ChangeDataPopWindow ondatepop;
    private JSONArray mlist;

    private BillPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);

        ButterKnife.bind(this);

        initTitle();
        setTitle("账单");

        presenter = new BillPresenter();
        presenter.setView(this);

        initData();
    }

    private void initData() {
        mAdapter = new BillAdapter(getContext(), this);
        mList = new JSONArray();
        mAdapter.setData(mList);
        // BOTH turns on pulling in both directions, so onPullDownToRefresh and onPullUpToRefresh
        // can each fire.
        stickyList.setMode(PullToRefreshBase.Mode.BOTH);
        stickyList.setOnRefreshListener(this);
        stickyList.setAdapter(mAdapter);
        stickyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        empty();
        // The first load runs with an empty filter, before any date has been chosen.
        presenter.loadBills("");

    }

    /**
     * Inflates the shared no-data layout, hides it, adds it beside the list and registers it as
     * the list's empty view.
     */
    private void empty() {
        View emptyview = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        emptyview.setVisibility(View.GONE);
        ((ViewGroup) stickyList.getParent()).addView(emptyview);
        stickyList.setEmptyView(emptyview);
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {
    }

    @Override
    public void startRequest(String message) {
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void getLoseError(String message) {

    }

    @Override
    public void stopRequest() {
        // Ends the pull indicator; if this is never called, the list keeps showing it as
        // refreshing.
        stickyList.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<StickyListHeadersListView> refreshView) {
        // Pull-down calls reset before loading and pull-up does not; that is the only difference
        // between the two directions.
        presenter.reset();
        LogUtils.print("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadBills(time);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<StickyListHeadersListView> refreshView) {
        presenter.loadBills(time);
    }

    @Override
    public void getBillSuccess(JSONArray list) {
        // Replaces the adapter's data with the newly loaded array.
        mlist = list;
        mAdapter.setData(mlist);
    }

    @Override
    public void callback() {
        ondatepop = new ChangeDataPopWindow(getContext());
        ondatepop.showAtLocation(stickyList, Gravity.BOTTOM, 0, 0);
        ondatepop.setdateListener(new ChangeDataPopWindow.OnDateCListener() {
            @Override
            public void onClick(String year, String month) {
                // The year and month are joined with the 年 and 月 characters to form the filter
                // string.
                time = year + "年" + month + "月";
                presenter.reset();
                presenter.loadBills(time);
            }

            @Override
            public void onAllClick(String Time) {
                // The all option passes its own string through unchanged as the filter.
                time = Time;
                presenter.reset();
                presenter.loadBills(time);
            }
        });
    }

    //TOP 日历的点击事件
    public void topclick(View v) {
        ondatepop = new ChangeDataPopWindow(getContext());
        ondatepop.showAtLocation(stickyList, Gravity.BOTTOM, 0, 0);
        ondatepop.setdateListener(new ChangeDataPopWindow.OnDateCListener() {
            public void onClick(String year, String month) {
                LogUtils.print("时间回调：" + year + "年" + month + "月");
                time = year + "年" + month + "月";
                presenter.reset();
                presenter.loadBills(time);
            }

            @Override
            public void onAllClick(String Time) {
                time = Time;
                presenter.reset();
                presenter.loadBills(time);
            }
        });
    }

}
