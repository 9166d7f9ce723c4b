/*
 * Shows usage records for one id, a month at a time, in a pull-to-refresh list. onCreateView
 * restores the id, binds the views and wires a UseDataPresenter to this fragment, and initData
 * then labels the current month and requests its records; the presenter answers through
 * getDataSuccess, getDataError and stopRequest. Picking a month in the popup, like a pull-down,
 * resets the presenter and reloads, while a pull-up loads again without a reset. The time field
 * holds the month string that every later load sends.
 */
package com.nortator.smartapartment.new_version.me.fragment.lock_data;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.UseDataFragmentAdapter;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.new_version.mvp_view.UseDataFragmentView;
import com.nortator.smartapartment.new_version.my_view.ChangeDataPopWindow;
import com.nortator.smartapartment.new_version.presenter.UseDataPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import java.util.Calendar;

public class UseDataFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, UseDataFragmentView {
    private View mview;
    private JSONArray mlist = new JSONArray();
    private UseDataPresenter presenter;
    private UseDataFragmentAdapter adapter;
    /**
     * Identifier sent with every load; it stays null if neither the constructor nor the saved
     * state supplies it.
     */
    private String id;

    @Bind(R.id.lv_lock_use_data)
    PullToRefreshListView lv_lock_use_data;
    @Bind(R.id.txt_select_time)
    TextView txt_select_time;


    /**
     * The no-arg constructor, used when the system recreates the fragment, leaves id null until
     * onCreateView takes it from the saved state.
     */
    @SuppressLint("ValidFragment")
    public UseDataFragment(String id) {
        // Stored here and written to the saved state, so it survives recreation through the no-arg
        // constructor.
        this.id = id;

    }

    public UseDataFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A value already set by the constructor wins; the saved copy is only read after the
        // system recreates the fragment.
        if (id == null && savedInstanceState != null)
            id = savedInstanceState.getString("id");
        mview = inflater.inflate(R.layout.fragment_use_data, null);
        ButterKnife.bind(this, mview);
        // The presenter must exist and have this view before initData runs, because initData
        // issues the first load.
        presenter = new UseDataPresenter();
        presenter.setView(this);
        initData();
        return mview;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", id);
    }

    private void initData() {
        adapter = new UseDataFragmentAdapter(getContext());
        // BOTH enables pull-down and pull-up, which reach onPullDownToRefresh and
        // onPullUpToRefresh below.
        lv_lock_use_data.setMode(PullToRefreshBase.Mode.BOTH);
        lv_lock_use_data.setOnRefreshListener(this);
        empty();
        lv_lock_use_data.setAdapter(adapter);
        mlist = new JSONArray();
        lv_lock_use_data.setOnItemClickListener(this);
        txt_select_time.setText(getDate());
        // getDate also stores the label in time, so later pulls reload this same month until the
        // picker changes it.
        presenter.loadUsageRecords(id, getDate());


    }

    @OnClick({R.id.txt_select_time})
    public void LayoutClick(View v) {

        if (v.getId() == R.id.txt_select_time) {
            selectMonthTime();
        }

    }

    /**
     * Adds a hidden no-data layout to the list's parent and hands it to the list, which shows it
     * instead of rows while the adapter is empty.
     */
    private void empty() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) lv_lock_use_data.getParent()).addView(emptyView);
        lv_lock_use_data.setEmptyView(emptyView);
    }

    ChangeDataPopWindow ondatepop;

    private void selectMonthTime() {
        ondatepop = new ChangeDataPopWindow(getContext());
        // The all-months option is hidden, which is why onAllClick below does nothing.
        ondatepop.getAllTextView().setVisibility(View.GONE);
        ondatepop.showAtLocation(lv_lock_use_data, Gravity.BOTTOM, 0, 0);
        ondatepop.setdateListener(new ChangeDataPopWindow.OnDateCListener() {
            @Override
            public void onClick(String year, String month) {
                // Unlike getDate, this joins the picker's values as given, so the label keeps
                // whatever padding the picker supplies.
                time = year + "年" + month + "月";
                txt_select_time.setText(time);
                // reset runs before the load, as in a pull-down, whereas a pull-up skips it.
                presenter.reset();
                presenter.loadUsageRecords(id, time);
            }

            @Override
            public void onAllClick(String AllMonth) {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void getDataSuccess(JSONArray mlist) {

        // Replaces the held array with the presenter's array and hands it to the adapter rather
        // than appending to the old one.
        this.mlist = mlist;
        adapter.setData(this.mlist);
    }

    @Override
    public void getDataError(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void stopRequest() {
        // Ends the list's refreshing state so another pull can start.
        lv_lock_use_data.onRefreshComplete();
    }


    @Override
    public void startRequest(String string) {

    }

    @Override
    public void setListNoData() {

    }

    /**
     * Month string sent by every load after the first; getDate and the picker both overwrite it.
     */
    private String time;

    /**
     * Builds year, 年, two-digit month, 月 for the current month: month 5 becomes 05 while 11 stays
     * 11; the result is also stored in time.
     */
    private String getDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to get the calendar month.
        int month = calendar.get(Calendar.MONTH) + 1;
        time = year + "年" + (month < 10 ? "0" + month : month + "") + "月";
        return time;
    }

    @Override

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        // Pull-down starts the presenter over before reloading the month held in time.
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadUsageRecords(id, time);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up loads the same month without a reset, leaving whatever state the presenter keeps
        // between loads.
        presenter.loadUsageRecords(id, time);
    }
}
