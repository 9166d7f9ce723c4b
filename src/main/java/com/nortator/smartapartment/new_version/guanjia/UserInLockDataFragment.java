/*
 * Lists lock-usage records of one house for a chosen month, with a type value passed through to
 * UserInLockDataPresenter on each load; the presenter answers through the
 * UserInLockDataFragmentView callbacks. onCreateView restores id and type when needed, binds
 * views, creates the presenter and calls initData, which labels and loads the current month. A
 * month pick or a pull down calls reset and then loadLockData for the month in time; a pull up
 * calls loadLockData without a reset. Each delivered list goes to the adapter.
 */
package com.nortator.smartapartment.new_version.guanjia;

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
import com.nortator.smartapartment.new_version.mvp_view.UserInLockDataFragmentView;
import com.nortator.smartapartment.new_version.my_view.ChangeDataPopWindow;
import com.nortator.smartapartment.new_version.presenter.UserInLockDataPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import java.util.Calendar;

public class UserInLockDataFragment extends BaseFragment
        implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, UserInLockDataFragmentView {
    private View mview;
    @Bind(R.id.lv_lock_use_data)
    PullToRefreshListView lv_lock_use_data;
    @Bind(R.id.txt_select_time)
    TextView txt_select_time;
    private JSONArray mlist = new JSONArray();
    private UseDataFragmentAdapter adapter;
    private UserInLockDataPresenter presenter;
    /**
     * Passed unchanged to every loadLockData call; it is saved and restored together with id.
     */
    private int type;
    /**
     * Month label of the form year年MM月 sent with each load; getDate sets it first and a month pick
     * replaces it.
     */
    private String time;
    private String id;
    ChangeDataPopWindow ondatepop;


    /**
     * Used when the system recreates the fragment. type defaults to 0 and id stays null until
     * onCreateView takes both from the saved state.
     */
    public UserInLockDataFragment() {
        type = 0;
    }

    /**
     * Sets the house id and type used for every load; both survive recreation through
     * onSaveInstanceState.
     */
    @SuppressLint("ValidFragment")
    public UserInLockDataFragment(String houseId, int types) {
        id = houseId;
        type = types;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both values come back only when id is still null, so a fragment built with a house id
        // keeps its own type as well.
        if (id == null && savedInstanceState != null) {
            id = savedInstanceState.getString("id");
            type = savedInstanceState.getInt("type");
        }
        mview = inflater.inflate(R.layout.fragment_use_data, null);
        ButterKnife.bind(this, mview);
        // The presenter is created with each view and must get setView before initData starts the
        // first load.
        presenter = new UserInLockDataPresenter();
        presenter.setView(this);
        initData();
        return mview;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", id);
        outState.putInt("type", type);
    }

    private void initData() {
        adapter = new UseDataFragmentAdapter(getContext());
        // BOTH lets the list be pulled either way, calling onPullDownToRefresh or
        // onPullUpToRefresh.
        lv_lock_use_data.setMode(PullToRefreshBase.Mode.BOTH);
        lv_lock_use_data.setOnRefreshListener(this);
        // empty attaches the no-data view to the list's parent, which exists only once the layout
        // is inflated.
        empty();
        lv_lock_use_data.setAdapter(adapter);
        mlist = new JSONArray();
        lv_lock_use_data.setOnItemClickListener(this);
        // Each getDate call also stores the current month in time, so later pulls reload that
        // month.
        txt_select_time.setText(getDate());
        presenter.loadLockData(id, getDate(), type);
    }

    @OnClick({R.id.txt_select_time})
    public void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.txt_select_time:
                selectMonthTime();
                break;
            default:
                break;
        }
    }

    private void empty() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        emptyView.setVisibility(View.GONE);
        ViewGroup vg = (ViewGroup) lv_lock_use_data.getParent();
        vg.addView(emptyView);
        lv_lock_use_data.setEmptyView(emptyView);
    }

    private void selectMonthTime() {
        ondatepop = new ChangeDataPopWindow(getContext());
        // Hides the pop-up's all option; onAllClick below does nothing.
        ondatepop.getAllTextView().setVisibility(View.GONE);
        ondatepop.showAtLocation(lv_lock_use_data, Gravity.BOTTOM, 0, 0);
        ondatepop.setdateListener(new ChangeDataPopWindow.OnDateCListener() {
            @Override
            public void onClick(String y, String m) {
                time = y + "年" + m + "月";
                txt_select_time.setText(time);
                // The reset comes first, matching onPullDownToRefresh; only onPullUpToRefresh
                // loads without one.
                presenter.reset();
                presenter.loadLockData(id, time, type);
            }

            @Override
            public void onAllClick(String y) {

            }
        });
    }

    @Override
    public void getDataSuccess(JSONArray list) {
        mlist = list;
        adapter.setData(mlist);
    }

    @Override
    public void getDataError(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void stopRequest() {
        // Ends the list's refreshing indicator so the next pull can start.
        lv_lock_use_data.onRefreshComplete();
    }

    @Override
    public void startRequest(String requesturl) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void setListNoData() {

    }

    /**
     * Calendar.MONTH counts from 0, so 1 is added, and months below 10 are padded: MONTH 8 gives
     * 9, then "09". The label is also stored in time as a side effect.
     */
    private String getDate() {
        int year, month;
        String m, y;
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        y = year + "";
        month = c.get(Calendar.MONTH) + 1;
        m = month + "";
        m = month < 10 ? "0" + month : m;
        time = y + "年" + m + "月";
        return time;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadLockData(id, time, type);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadLockData(id, time, type);
    }
}
