/*
 * Lists stay-in orders in a pull-to-refresh list and lets the user phone a tenant from an order
 * row. It uses the same layout as the guide-order screen and acts as the view of a
 * RuZhuOrderPresenter. loadStayInOrders requests the data, and getDataSuccess, getDataError and
 * stopRequest carry the results back to the adapter and the list. The adapter's callback opens a
 * confirm dialog, and confirming passes the number to callPhone.
 */
package com.nortator.smartapartment.new_version.me.activity.guanjia;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.support.v4.app.ActivityCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.new_version.adapter.RuZhuOrderAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.RuZhuOrderActivityView;
import com.nortator.smartapartment.new_version.presenter.RuZhuOrderPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class RuZhuOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, RuZhuOrderActivityView {

    @Bind(R.id.lv_clean_order)
    PullToRefreshListView lv_clean_order;
    private RuZhuOrderAdapter madapter;
    private JSONArray mlist;
    private RuZhuOrderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_setter_order);
        ButterKnife.bind(this);
        presenter = new RuZhuOrderPresenter();
        // The view is attached before initData, since the first loadStayInOrders call in initData
        // reports back through this activity.
        presenter.setView(this);
        initTitle();
        setTitle("入住订单");
        initData();
    }

    private void initData() {
        // Here callBack receives the tenant's phone number, not an order id. Confirming the dialog
        // dials that number when the call permission is granted.
        madapter = new RuZhuOrderAdapter(getContext(),this) {
            @Override
            public void callBack(String phone) {
                super.callBack(phone);
                // Held in the dialog field so that EnsureEvent can dismiss this instance before
                // dialing.
                RuZhuOrderActivity.this.dialog = new CustomDialog(RuZhuOrderActivity.this.getContext(), "确定呼叫租客？") {
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        RuZhuOrderActivity.this.dialog.dismiss();
                        RuZhuOrderActivity.this.callPhone(phone);
                    }
                };
                RuZhuOrderActivity.this.dialog.show();
            }

        };
        lv_clean_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_clean_order.setOnRefreshListener(this);
        // empty needs the list to be inside its parent already, so it must follow setContentView
        // and bind.
        empty();
        lv_clean_order.setAdapter(madapter);
        // Empty starting data lets the list render, and the empty view apply, before the first
        // response.
        mlist = new JSONArray();
        madapter.setData(mlist);
        lv_clean_order.setOnItemClickListener(this);
        presenter.loadStayInOrders();
    }

    /**
     * ACTION_CALL starts the call immediately and needs the CALL_PHONE permission. Without it
     * granted, no call is placed.
     */
    public void callPhone(String phone) {
        Intent phoneIntent = new Intent("android.intent.action.CALL");
        // The number is appended to a tel: URI unchanged, so it must already be in a dialable
        // form.
        phoneIntent.setData(Uri.parse("tel:" + phone));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(phoneIntent);
    }

    private void empty() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        // Hidden at first; setEmptyView then shows it only while the adapter is empty.
        emptyView.setVisibility(View.GONE);
        ((ViewGroup) lv_clean_order.getParent()).addView(emptyView);
        lv_clean_order.setEmptyView(emptyView);
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // reset runs before loading so that a pull-down starts over.
        presenter.reset();
        LogUtils.debug("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadStayInOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up calls the loader without reset, so the presenter continues from its current
        // state.
        presenter.loadStayInOrders();
    }

    @Override
    public void startRequest(String msg) {

    }

    @Override
    public void getDataError(String msg) {
        // Errors are only shown as a toast; the list keeps its previous contents.
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void getDataSuccess(JSONArray array) {
        // Each response replaces the whole list.
        mlist = array;
        madapter.setData(mlist);
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void stopRequest() {
        // Ends the refresh animation started by either pull direction.
        lv_clean_order.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {

    }

    /**
     * The most recent confirm dialog, replaced on every adapter callback.
     */
    CustomDialog dialog;
}
