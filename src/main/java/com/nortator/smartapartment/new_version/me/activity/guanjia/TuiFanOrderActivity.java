/*
 * Shows a pull-to-refresh list of refund orders loaded by a RefundOrderPresenter and lets the user
 * confirm one of them. onCreate binds the views, makes this activity the presenter's view and sets
 * up the title. initData then builds the adapter, attaches an empty-state view and asks the
 * presenter to load orders. Results come back through the TuiFanOrderView callbacks:
 * getDataSuccess replaces the adapter's array, stopRequest ends the refresh animation, and a
 * robOrder result either closes the screen or reloads the list.
 */
package com.nortator.smartapartment.new_version.me.activity.guanjia;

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
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.new_version.adapter.TuiFanOrderAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.TuiFanOrderView;
import com.nortator.smartapartment.new_version.presenter.RefundOrderPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class TuiFanOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, TuiFanOrderView{

    @Bind(R.id.lv_clean_order)
    PullToRefreshListView lv_clean_order;

    private RefundOrderPresenter presenter;
    private TuiFanOrderAdapter madapter;
    private JSONArray mlist;
    CustomDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_setter_order);
        ButterKnife.bind(this);
        // The view is set here, before initData starts the first load, so the presenter has this
        // activity to report results to.
        presenter = new RefundOrderPresenter();
        presenter.setView(this);
        initTitle();
        setTitle("退房订单");
        initData();
    }

    private void initData() {
        // The adapter's callBack receives an order id and is overridden to ask for confirmation in
        // a CustomDialog. Only EnsureEvent on that dialog sends robOrder for the id and shows the
        // loading dialog, which robOrderSuccess or robOrderError later dismisses.
        madapter = new TuiFanOrderAdapter(getContext(), this){
            @Override
            public void callBack(final String orderId) {
                super.callBack(orderId);
                dialog = new CustomDialog(getContext(),"确定完成退房？"){
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        dialog.dismiss();
                        presenter.robOrder(orderId);
                        mLoadingDialog.showLoading(getContext());
                    }
                };
                dialog.show();
            }
        };
        // Mode BOTH enables both pull directions, so onPullDownToRefresh and onPullUpToRefresh can
        // each fire.
        lv_clean_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_clean_order.setOnRefreshListener(this);
        // empty() needs lv_clean_order to already sit in a parent view, because it adds the
        // placeholder to that parent.
        empty();
        lv_clean_order.setAdapter(madapter);
        // The adapter starts with an empty array so the list can render before any response
        // arrives; getDataSuccess later swaps in the loaded array.
        mlist = new JSONArray();
        madapter.setData(mlist);
        lv_clean_order.setOnItemClickListener(this);
        presenter.loadRefundOrders();
    }
    private void empty() {
        // placeholder view shown by the list while it has no items
        View vv = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        vv.setVisibility(View.GONE);
        ((ViewGroup) lv_clean_order.getParent()).addView(vv);
        lv_clean_order.setEmptyView(vv);
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down calls reset before loading again, while onPullUpToRefresh only calls
        // loadRefundOrders.
        presenter.reset();
        LogUtils.log("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadRefundOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadRefundOrders();
    }
    @Override
    public void getDataError(String message) {
        ToastUtils.showToast(getContext(),message);
    }

    @Override
    public void robOrderSuccess() {
        ToastUtils.showToast(getContext(),"完成退房成功");
        mLoadingDialog.dismissLoading();
        // A successful confirmation closes the screen instead of refreshing the list.
        finish();
    }

    @Override
    public void robOrderError(String message) {
        // The loading dialog is dismissed first in both outcomes, and after a failure the list is
        // requested again.
        mLoadingDialog.dismissLoading();
        ToastUtils.showToast(getContext(),message);
        presenter.loadRefundOrders();
    }

    @Override
    public void getDataSuccess(JSONArray mlist) {
        // The received array replaces the field and the adapter data outright; nothing here
        // appends pages, so any merging of results happens before this call.
        this.mlist = mlist;
        madapter.setData(this.mlist);
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void stopRequest() {
        // Ends the refresh animation for whichever pull direction started the request.
        lv_clean_order.onRefreshComplete();
    }

    @Override
    public void startRequest(String msg) {

    }
}
