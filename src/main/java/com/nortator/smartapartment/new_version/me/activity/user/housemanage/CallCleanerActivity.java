/*
 * Shows a pull-to-refresh list of cleaners for the house in the "HouseId" extra and sends a
 * cleaning order, either to one chosen cleaner or with the automatic option left checked. onCreate
 * asks the presenter for the cleaning details and the list, and the presenter's results come back
 * through the view callbacks below. The selection lives in two places that the click handlers keep
 * in step: checkIndex, and the "ischeck" flag on each JSON row of mlist that the adapter draws.
 * callCleanerClick validates the input, asks for confirmation, then builds the order from the
 * house id, the start time and the selection.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.date.DateTimePicker;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.new_version.adapter.CleanerAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.CallCleanerView;
import com.nortator.smartapartment.new_version.presenter.CallCleanerPresenter;
import com.nortator.smartapartment.utils.ToastUtils;

/**
 * 呼叫保洁页面
 */
public class CallCleanerActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>,
        CallCleanerView{
    @Bind(R.id.lv_cleaner)
    PullToRefreshListView lv_cleaner;
    @Bind(R.id.txt_content)
    TextView txt_content;
    @Bind(R.id.ed_start_time)
    EditText ed_start_time;
    @Bind(R.id.rb_auto_order)
    RadioButton rb_auto;
    private CleanerAdapter adapter;
    /**
     * Index into mlist of the chosen cleaner, or -1 when the automatic option is in effect and no
     * cleanerid is sent.
     */
    private int checkIndex = -1;
    /**
     * Starts empty, so callCleanerClick reports that no service is available until a list has
     * arrived.
     */
    JSONArray mlist = new JSONArray();
    private CallCleanerPresenter presenter;
    CustomDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_cleaner);
        initTitle();
        setTitle("呼叫保洁");
        // Binding must come before initView and initData, which set listeners on the bound fields.
        ButterKnife.bind(this);
        // The presenter is created and given this view before initData calls loadCleanerList on
        // it.
        presenter = new CallCleanerPresenter();
        presenter.setView(this);
        presenter.applyCleaning(getIntent().getStringExtra("HouseId"));
        initView();
        initData();
    }

    private void initView() {
        rb_auto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing automatic clears the selection: checkIndex goes back to -1, every row's
                // ischeck flag is set to false, and the adapter redraws.
                checkIndex = -1;
                for (int i = 0; i < mlist.size(); i++) {
                    mlist.getJSONObject(i).put("ischeck", false);
                }
                adapter.notifyDataSetChanged();
            }
        });
        ed_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker writes into the start-time field, which callCleanerClick requires to
                // be non-empty.
                new DateTimePicker(getContext())
                        .showSimplePicker(ed_start_time, 1);
            }
        });
    }

    /**
     * Inflates the no-data layout hidden, adds it to the list's parent and registers it as the
     * list's empty view.
     */
    private void empty() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        view.setVisibility(View.GONE);
        ((ViewGroup) lv_cleaner.getParent()).addView(view);
        lv_cleaner.setEmptyView(view);
    }

    private void initData() {
        adapter = new CleanerAdapter(getContext());
        lv_cleaner.setAdapter(adapter);
        empty();
        // BOTH enables pull-down and pull-up, which arrive in onPullDownToRefresh and
        // onPullUpToRefresh.
        lv_cleaner.setMode(PullToRefreshBase.Mode.BOTH);
        lv_cleaner.setOnRefreshListener(this);
        lv_cleaner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of mlist indexes, so tapping position 3 sets
                // checkIndex 2 and flags the third row.
                checkIndex = position - 1;
                // A specific cleaner replaces the automatic option, so the radio button is
                // cleared.
                rb_auto.setChecked(false);
                for (int i = 0; i < mlist.size(); i++) {
                    mlist.getJSONObject(i).put("ischeck", false);
                }
                mlist.getJSONObject(position - 1).put("ischeck", true);
                adapter.notifyDataSetChanged();
            }
        });
        presenter.loadCleanerList(getIntent().getStringExtra("HouseId"));
    }

    private void initCleanData(JSONObject result) {
        txt_content.setText("阁下住处，保洁大概耗时" + "__"  +
                "小时，" + "____" + "元/小时");
    }
    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void getcleanDataSuccess(JSONObject result) {
        initCleanData(result);
    }

    @Override
    public void getCleanDataError(String message) {

    }

    @Override
    public void getListSuccess(JSONArray result, int type) {
        // Type 1 resets the selection to automatic: the radio button is checked and checkIndex
        // becomes -1.
        if (type == 1) {
            rb_auto.setChecked(true);
            checkIndex = -1;
        }
        // The rows are stored for the click handlers and callCleanerClick, then given to the
        // adapter.
        this.mlist = result;
        adapter.setData(mlist);
    }

    @Override
    public void getListError(String message) {
        ToastUtils.showToast(getContext(), message);
    }

    @Override
    public void callCleanerSuccess() {
        // Closes the loading dialog opened in EnsureEvent, confirms the order and leaves the
        // screen.
        mLoadingDialog.dismissLoading();
        ToastUtils.showToast(getContext(), "派单成功");
        finish();
    }

    @Override
    public void callCleanerError(String errorMessage) {
        ToastUtils.showToast(getContext(), errorMessage);
        // The loading dialog is closed here too, so a failed order does not leave it showing.
        mLoadingDialog.dismissLoading();
    }

    @Override
    public void setListNoData() {

    }


    @Override
    public void stopRequest() {
        // Ends the refresh animation for both pull directions.
        lv_cleaner.onRefreshComplete();
    }

    @Override
    public void startRequest(String message) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down resets the presenter before reloading; pull-up below reloads without a reset.
        presenter.reset();
        presenter.loadCleanerList(getIntent().getStringExtra("HouseId"));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadCleanerList(getIntent().getStringExtra("HouseId"));
    }

    /**
     * With no rows, or with no start time chosen, the method shows a toast and returns before any
     * dialog opens.
     */
    public void callCleanerClick(View view) {
        if (mlist.size() == 0) {
            ToastUtils.showToast(getContext(), "本地未开通服务");
            return;
        }
        if (TextUtils.isEmpty(ed_start_time.getText())) {
            ToastUtils.showToast(getContext(), "请选择保洁的开始时间");
            return;
        }
        dialog = new CustomDialog(getContext(), "确定派发订单么？") {
            @Override
            public void EnsureEvent() {
                super.EnsureEvent();
                // The dialog field is set before show(), so EnsureEvent can dismiss the same
                // instance.
                dialog.dismiss();
                mLoadingDialog.showLoading(getContext());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("apartmentid", getIntent().getStringExtra("HouseId"));
                jsonObject.put("cleaningstarttime", ed_start_time.getText().toString());
                // With a cleaner chosen, its cleanerid is added; with checkIndex -1 the order
                // carries only apartmentid and cleaningstarttime.
                if (checkIndex != -1) {
                    jsonObject.put("cleanerid", mlist.getJSONObject(checkIndex).getString("cleanerid"));
                }
                // The loading dialog shown above is closed in callCleanerSuccess and in
                // callCleanerError.
                presenter.callCleaner(jsonObject.toJSONString());
            }
        };
        dialog.show();
    }
}
