/*
 * Shows one door access device's details and its usage records for a single month in a
 * pull-to-refresh list. onCreate creates a DoorDeviceDataPresenter with this activity as its view,
 * binds the views, then initData asks for records for the current month using the "doorid" intent
 * extra. The presenter answers through getDataSuccess, getDatadeviceSuccess, getDataError and
 * stopRequest. The month picker, pull-down and pull-up all call loadDoorData again with the shared
 * time string. The picker and pull-down call reset first, while pull-up does not.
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
import com.nortator.smartapartment.new_version.adapter.OtherDeviceDoorDataAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.OtherDeviceDoorDataView;
import com.nortator.smartapartment.new_version.my_view.ChangeDataPopWindow;
import com.nortator.smartapartment.new_version.presenter.DoorDeviceDataPresenter;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.LogUtils;

import java.util.Calendar;

//门禁设备使用记录
public class OtherDeviceDoorDataActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>,OtherDeviceDoorDataView {

    @Bind(R.id.lv_lock_use_data)
    PullToRefreshListView lv_lock_use_data;
    @Bind(R.id.txt_select_time)
    TextView txt_select_time;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.txt_device_num)
    TextView txt_device_num;
    @Bind(R.id.txt_device_card)
    TextView txt_device_card;
    @Bind(R.id.txt_time)
    TextView txt_time;
    @Bind(R.id.txt_factory_name)
    TextView txt_factory_name;

    DoorDeviceDataPresenter presenter;

    OtherDeviceDoorDataAdapter adapter;
    ChangeDataPopWindow ondatepop;

    JSONArray mlist;
    //筛选的上传时间
    private String time;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_device_info);
        presenter = new DoorDeviceDataPresenter();
        presenter.setView(this);
        // Binding must come before initData, because initData uses the bound list and text views.
        ButterKnife.bind(this);
        initTitle();
        setTitle(getIntent().getStringExtra("title"));
        initData();
    }

    private void initData() {
        adapter = new OtherDeviceDoorDataAdapter(getContext());
        // BOTH turns on pull-down and pull-up, which lead to the two refresh callbacks at the end
        // of the class.
        lv_lock_use_data.setMode(PullToRefreshBase.Mode.BOTH);
        lv_lock_use_data.setOnRefreshListener(this);
        empty();
        lv_lock_use_data.setAdapter(adapter);
        mlist = new JSONArray();
        lv_lock_use_data.setOnItemClickListener(this);
        // getDate also stores its string in time, which later refreshes reuse. For example, a year
        // y and month 3 give "y年03月".
        txt_select_time.setText(getDate());
        presenter.loadDoorData(getIntent().getStringExtra("doorid"),getDate());
    }

    /**
     *  空视图
     */
    private void empty(){
        // The view is inflated without a parent, so it is added to the list's parent container
        // below. It starts hidden, and setEmptyView hands it to the list.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        emptyView.setVisibility(View.GONE);
        ((ViewGroup)lv_lock_use_data.getParent()).addView(emptyView);
        lv_lock_use_data.setEmptyView(emptyView);
    }

    /**
     * 月筛选弹窗
     */
    private void selectMonthTime() {
        ondatepop = new ChangeDataPopWindow(getContext());
        ondatepop.getAllTextView().setVisibility(View.GONE);
        ondatepop.showAtLocation(lv_lock_use_data, Gravity.BOTTOM, 0, 0);
        ondatepop.setdateListener(new ChangeDataPopWindow.OnDateCListener() {
            @Override
            public void onClick(String year, String month) {
                // The picker's year and month are used exactly as the picker supplies them,
                // without the zero-padding that getDate applies. The value stored in time becomes
                // the filter for every later refresh.
                OtherDeviceDoorDataActivity.this.time = year+"年"+month+"月";
                txt_select_time.setText(OtherDeviceDoorDataActivity.this.time);
                presenter.reset();
                presenter.loadDoorData(getIntent().getStringExtra("doorid"),OtherDeviceDoorDataActivity.this.time);
            }
            @Override
            public void onAllClick(String time) {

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
    public void startRequest(String msg) {

    }

    @Override
    public void stopRequest() {
        // Ends the pull-to-refresh indicator once the presenter reports that a request has
        // finished.
        lv_lock_use_data.onRefreshComplete();
    }

    /**
     * 筛选点击
     */
    public void selectMonthTime_click(View v){
        selectMonthTime();
    }

    /**
     * 获取当前日期
     */
    private String getDate() {
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); //获取当前年份
        // Calendar.MONTH counts from zero, hence the +1. Months below 10 get a leading zero, so
        // index 2 becomes "03".
        int mMonth = c.get(Calendar.MONTH)+1;//获取当前月份
        // Writing to the field means that any call to getDate resets the filter month to the
        // current month.
        time = mYear + "年" +  (mMonth < 10 ? "0" + mMonth : mMonth) + "月";
        return time;
    }

    @Override
    public void getDataSuccess(JSONArray array) {
        // The array from the presenter replaces the previous one and is passed whole to the
        // adapter.
        this.mlist = array;
        adapter.setData(mlist);
    }

    @Override
    public void getDataError(String msg) {
        ToastUtils.showToast(getContext(),msg);
    }

    @Override
    public void getDatadeviceSuccess(JSONObject object) {
        // Each header value is read by key from the device object the presenter returns.
        txt_title.setText(object.getString("title"));
        txt_device_num.setText(object.getString("number"));
        txt_device_card.setText(object.getString("imei"));
        txt_factory_name.setText(object.getString("manufacturer"));
        txt_time.setText(object.getString("activationdate"));
    }

    @Override
    public void setListNoData() {

    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Calls reset before reloading, so a pull-down starts over for the month held in time.
        presenter.reset();
        LogUtils.debug("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadDoorData(getIntent().getStringExtra("doorid"),time);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reloads with the same door and month but without reset, unlike pull-down and the month
        // picker.
        presenter.loadDoorData(getIntent().getStringExtra("doorid"),time);
    }
}
