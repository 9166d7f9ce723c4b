/*
 * Shows a pull-to-refresh list of smart-lock deposit records loaded through
 * SmartLockCashPresenter, with this activity acting as the presenter's view. Pull-down resets the
 * presenter and reloads, while pull-up loads again without resetting. Each successful result
 * replaces the array shown by SmartLockCashAdapter. Errors appear as a toast, and stopRequest ends
 * the refresh indicator.
 */
package com.nortator.smartapartment.new_version.me.activity.account;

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
import com.nortator.smartapartment.new_version.adapter.SmartLockCashAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.SmartLockCashView;
import com.nortator.smartapartment.new_version.presenter.SmartLockCashPresenter;
import com.nortator.smartapartment.utils.ToastUtils;

public class SmartLockCashDetail extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, SmartLockCashView {
    @Bind(R.id.lv_cash_detail)
    PullToRefreshListView lv_cash_detail;
    private SmartLockCashAdapter adapter;
    private JSONArray mlist;
    private SmartLockCashPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smat_lock_cash);
        // The presenter gets its view before iniData starts the first load, since results arrive
        // only through this activity's callbacks.
        presenter = new SmartLockCashPresenter();
        presenter.setView(this);
        // Binding must precede iniData, which uses lv_cash_detail.
        ButterKnife.bind(this);
        initTitle();
        setTitle("智能锁押金明细");
        iniData();
    }

    private void iniData() {
        adapter = new SmartLockCashAdapter(getContext());
        lv_cash_detail.setMode(PullToRefreshBase.Mode.BOTH);
        lv_cash_detail.setOnRefreshListener(this);
        empty();
        lv_cash_detail.setAdapter(adapter);
        // The adapter starts with an empty array so it has data to draw before the first response.
        mlist = new JSONArray();
        adapter.setData(mlist);
        lv_cash_detail.setOnItemClickListener(this);
        presenter.loadLockDeposits();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Adds the no-data layout, hidden, to the list's parent and registers it as the empty view, so
     * the list shows it whenever the adapter is empty.
     */
    private void empty() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        view.setVisibility(View.GONE);
        ((ViewGroup) lv_cash_detail.getParent()).addView(view);
        lv_cash_detail.setEmptyView(view);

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
    public void startRequest(String title) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // reset before loading makes a pull-down start over; pull-up skips it.
        presenter.reset();
        presenter.loadLockDeposits();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadLockDeposits();
    }

    @Override
    public void getSmartLockSuccess(JSONArray list) {
        mlist = list;
        adapter.setData(mlist);
    }

    @Override
    public void getSmartLockError(String error) {
        ToastUtils.showToast(getContext(), error);
    }

    @Override
    public void stopRequest() {
        lv_cash_detail.onRefreshComplete();
    }
}
