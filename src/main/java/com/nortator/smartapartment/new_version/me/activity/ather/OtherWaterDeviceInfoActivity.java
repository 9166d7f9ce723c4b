/*
 * Shows one water meter's details and its usage log for a chosen month; the meter is given by the
 * "id" extra. The activity acts as the view for WaterMeterInfoPresenter. It asks the presenter to
 * load logs for an id and a month label, and the presenter calls back getDataSuccess with the
 * list, getDatadeviceSuccess with device fields, getDataError with a message and stopRequest to
 * end the refresh. The month label in time is shared by the initial load, the month picker and
 * both pull directions.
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
import com.nortator.smartapartment.new_version.mvp_view.OtherWaterDeviceInfoView;
import com.nortator.smartapartment.new_version.my_view.ChangeDataPopWindow;
import com.nortator.smartapartment.new_version.presenter.WaterMeterInfoPresenter;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.LogUtils;

import java.util.Calendar;

/**
 * 智能水表设备信息
 */
public class OtherWaterDeviceInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, OtherWaterDeviceInfoView {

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
    @Bind(R.id.txt_factory_name)
    TextView txt_factory_name;
    @Bind(R.id.txt_time)
    TextView txt_time;

    /**
     * Replaced wholesale by each getDataSuccess; nothing is merged on this side.
     */
    JSONArray mlist;
    OtherDeviceInfoAdapter adapter;
    ChangeDataPopWindow ondatepop;
    /**
     * Month label sent with every load; getDate sets it at start, and the picker sets it to year,
     * 年, month, 月 using whatever month string the picker returns.
     */
    private String time;
    WaterMeterInfoPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_device_info);
        // The view is attached before any load starts, because every result comes back through
        // this activity's callbacks.
        presenter = new WaterMeterInfoPresenter();
        presenter.setView(this);
        ButterKnife.bind(this);
        initTitle();
        setTitle("智能水表");

        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Inflated with a null parent, so the header's root layout params are not applied.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_other_device_info, null);
        adapter = new OtherDeviceInfoAdapter(getContext());
        // BOTH enables the pull-down and pull-up callbacks at the end of this class.
        lv_lock_use_data.setMode(PullToRefreshBase.Mode.BOTH);
        lv_lock_use_data.setOnRefreshListener(this);
        lv_lock_use_data.getRefreshableView().addHeaderView(v);

        // Must run while the list is attached to its parent, since the placeholder is added to
        // that same parent.
        empty();

        lv_lock_use_data.setAdapter(adapter);
        mlist = new JSONArray();
        lv_lock_use_data.setOnItemClickListener(this);


        // getDate also assigns time, so later refreshes reuse the current month until the picker
        // changes it.
        txt_select_time.setText(getDate());
        presenter.loadWaterLogs(getIntent().getStringExtra("id"), getDate());

    }

    private void empty() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        // Starts hidden; after setEmptyView the list decides when to show it based on whether the
        // adapter has data.
        view.setVisibility(View.GONE);
        ((ViewGroup) lv_lock_use_data.getParent()).addView(view);
        lv_lock_use_data.setEmptyView(view);
    }

    private void selectMonthTime() {
        ondatepop = new ChangeDataPopWindow(getContext());
        // Hides the "all" option so only a single month can be chosen, which is why onAllClick
        // does nothing.
        ondatepop.getAllTextView().setVisibility(View.GONE);
        ondatepop.showAtLocation(lv_lock_use_data, Gravity.BOTTOM, 0, 0);
        ondatepop.setdateListener(new ChangeDataPopWindow.OnDateCListener() {
            @Override
            public void onClick(String year, String month) {
                time = year + "年" + month + "月";
                txt_select_time.setText(time);
                // reset comes first, as in pull-down, so the new month's load starts from the
                // presenter's initial state.
                presenter.reset();
                presenter.loadWaterLogs(getIntent().getStringExtra("id"), time);
            }

            @Override
            public void onAllClick(String alltime) {

            }
        });
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    //选择月份
    public void selectMonthTime_click(View view) {
        selectMonthTime();
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void startRequest(String msg) {

    }

    @Override
    public void getDataSuccess(JSONArray object) {
        mlist = object;
        // The adapter's data is replaced with the array exactly as the presenter delivered it.
        adapter.setData(mlist);
    }

    @Override
    public void getDataError(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void getDatadeviceSuccess(JSONObject object) {
        txt_title.setText(object.getString("title"));
        txt_device_num.setText(object.getString("number"));
        txt_device_card.setText(object.getString("imei"));
        txt_factory_name.setText(object.getString("manufacturer"));
        txt_time.setText(object.getString("activationdate"));
    }

    @Override
    public void stopRequest() {
        // Ends the refresh indicator started by either pull direction.
        lv_lock_use_data.onRefreshComplete();
    }

    private String getDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, hence the +1.
        int month = calendar.get(Calendar.MONTH) + 1;
        // Months below 10 get a leading zero: March gives 3, so the label ends in "03月", while
        // November stays "11月".
        time = year + "年" + (month < 10 ? "0" + month : month + "") + "月";
        return time;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down resets first and then reloads the same month.
        presenter.reset();
        LogUtils.debug("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadWaterLogs(getIntent().getStringExtra("id"), time);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up loads again without reset, so the presenter continues from its current state for
        // the same month.
        presenter.loadWaterLogs(getIntent().getStringExtra("id"), time);
    }
}
