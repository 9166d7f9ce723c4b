/*
 * Shows one device's details in text fields and, in a pull-to-refresh list, the records
 * loadAmmeterLogs returns for one month. onCreate builds the presenter and binds the views, and
 * initData then asks for the current month using the "id" extra. The presenter answers through
 * getDataSuccess, getDatadeviceSuccess, getDataError and stopRequest. The time field holds the
 * month label last requested, and both refresh gestures send it again, so whichever of getDate or
 * the month picker ran last decides what a refresh loads.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.OtherDeviceInfoAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.OtherDeviceInfoView;
import com.nortator.smartapartment.new_version.my_view.ChangeDataPopWindow;
import com.nortator.smartapartment.new_version.presenter.AmmeterInfoPresenter;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.LogUtils;

import java.util.Calendar;

/**
 * 用当设备记录
 */

public class OtherDeviceInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, OtherDeviceInfoView {
    @Bind(R.id.lv_lock_use_data)
    PullToRefreshListView lv_lock_use_data;
    /**
     * Created in onCreate with this activity set as its view, so its results arrive on the
     * callback methods below.
     */
    AmmeterInfoPresenter presenter;
    JSONArray mlist;
    OtherDeviceInfoAdapter adapter;
    ChangeDataPopWindow ondatepop;
    @Bind(R.id.txt_select_time)
    TextView txt_select_time;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.txt_device_num)
    TextView txt_device_num;
    @Bind(R.id.txt_device_card)
    TextView txt_device_card;
    @Bind(R.id.txt_factory_name)
    TextView txt_factory_name;
    @Bind(R.id.txt_time)
    TextView txt_time;
    /**
     * Month label sent with every load: getDate and the month picker write it, and both refresh
     * handlers read it.
     */
    private String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_device_info);
        presenter = new AmmeterInfoPresenter();
        presenter.setView(this);
        // Binding must happen before initData, because initData uses the bound list and text
        // field.
        ButterKnife.bind(this);
        initTitle();
        setTitle("智能电表");

        initData();
    }

    private void initData() {
        View headerview = LayoutInflater.from(getContext()).inflate(R.layout.item_other_device_info, null);
        adapter = new OtherDeviceInfoAdapter(getContext());
        lv_lock_use_data.setMode(PullToRefreshBase.Mode.BOTH);
        lv_lock_use_data.setOnRefreshListener(this);
        // The header is added before setAdapter; older ListView versions reject addHeaderView once
        // an adapter has been set.
        lv_lock_use_data.getRefreshableView().addHeaderView(headerview);
        empty();
        lv_lock_use_data.setAdapter(adapter);
        // Starts empty; getDataSuccess replaces the whole array rather than appending to it.
        mlist = new JSONArray();
        lv_lock_use_data.setOnItemClickListener(this);
        // getDate also stores its label in time, so before any month is picked a refresh reloads
        // the current month.
        txt_select_time.setText(getDate());
        presenter.loadAmmeterLogs(getIntent().getStringExtra("id"), getDate());
    }

    private void empty() {
        // The no-data layout is added hidden to the list's parent and registered as the list's
        // empty view, so the list shows it whenever the adapter has no rows.
        View empty = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        empty.setVisibility(View.GONE);
        ((ViewGroup) lv_lock_use_data.getParent()).addView(empty);
        lv_lock_use_data.setEmptyView(empty);
    }

    private void selectMonthTime() {
        ondatepop = new ChangeDataPopWindow(getContext());
        ondatepop.getAllTextView().setVisibility(View.GONE);
        ondatepop.showAtLocation(lv_lock_use_data, Gravity.BOTTOM, 0, 0);
        ondatepop.setdateListener(new ChangeDataPopWindow.OnDateCListener() {
            @Override
            public void onClick(String year, String month) {
                // Builds the label in the same year-month form as getDate, from the picker's
                // strings, and stores it in time so later refreshes stay on the chosen month.
                time = year + "年" + month + "月";
                txt_select_time.setText(time);
                // reset is called before loading, in the same order onPullDownToRefresh uses.
                presenter.reset();
                presenter.loadAmmeterLogs(getIntent().getStringExtra("id"), time);

            }

            @Override
            public void onAllClick(String index) {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void startRequest(String loadTag) {

    }

    public void selectMonthTime_click(View view) {
        selectMonthTime();
    }

    @Override
    public void getDataSuccess(JSONArray list) {
        // The presenter's result replaces the shown list as a whole.
        mlist = list;
        adapter.setData(mlist);
    }

    @Override
    public void getDataError(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void getDatadeviceSuccess(JSONObject object) {
        // Fills the fields from the keys title, number, imei, manufacturer and activationdate; a
        // missing key gives null from getString.
        txt_title.setText(object.getString("title"));
        txt_device_num.setText(object.getString("number"));
        txt_device_card.setText(object.getString("imei"));
        txt_factory_name.setText(object.getString("manufacturer"));
        txt_time.setText(object.getString("activationdate"));
    }

    @Override
    public void stopRequest() {
        // Ends the refresh indicator that either pull gesture started.
        lv_lock_use_data.onRefreshComplete();
    }

    private String getDate() {
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so March is 2 and becomes 3, then "03" after padding;
        // months ten to twelve already have two digits.
        int month = instance.get(Calendar.MONTH) + 1;
        String month_time = month + "";
        if (month < 10) {
            month_time = "0" + month;
        }
        // Storing the label in time is a side effect: every call to getDate switches later
        // refreshes back to the current month.
        time = year + "年" + month_time + "月";

        return time;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down resets the presenter before it loads again.
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadAmmeterLogs(getIntent().getStringExtra("id"), time);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Loads for the same id and month without calling reset first, unlike pull-down.
        presenter.loadAmmeterLogs(getIntent().getStringExtra("id"), time);
    }
}
