/*
 * Lists cleaning orders and lets the user start or finish each one after confirming in a dialog.
 * The activity is the view for StayCleanOrderPresenter: it asks for loads on create and on either
 * pull. The presenter reports back through getDataSuccess, getDataError, stopRequest and the rob
 * and finish callbacks. Starting an order reloads the list on success, while finishing one closes
 * the screen. The loading dialog shown after each confirmation is dismissed in whichever success
 * or error callback follows.
 */
package com.nortator.smartapartment.new_version.me.activity.clean;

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
import com.nortator.smartapartment.new_version.adapter.StayCleanOrderAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.StayCleanOrderView;
import com.nortator.smartapartment.new_version.presenter.StayCleanOrderPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class StayCleanOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener2<ListView>,StayCleanOrderView {
    private JSONArray mlist;
    private StayCleanOrderPresenter presenter;
    @Bind(R.id.lv_clean_order) PullToRefreshListView lv_clean_order;
    private StayCleanOrderAdapter madapter;
    /**
     * Holds the most recent confirmation dialog so its own EnsureEvent can dismiss it; each
     * adapter callback replaces it.
     */
    CustomDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_grab_order);
        ButterKnife.bind(this);
        presenter = new StayCleanOrderPresenter();
        presenter.setView(this);
        initTitle();
        setTitle("待保洁订单");
        initData();
    }
    private void initData() {
         // The adapter subclass turns its two item callbacks into confirmed presenter calls:
         // callBack starts cleaning the order and callBackTwo finishes it. The order id is final
         // so the dialog's EnsureEvent can use it later.
         madapter = new StayCleanOrderAdapter(getContext()){
             @Override
             public void callBack(final String orderId) {
                 super.callBack(orderId);
                  dialog = new CustomDialog(StayCleanOrderActivity.this.getContext(),"确定开始保洁么?"){
                     @Override
                     public void EnsureEvent() {
                         super.EnsureEvent();
                         // Closes the confirm dialog first, then sends the request and shows the
                         // loading dialog, which robOrderSuccess or robOrderError dismisses.
                         dialog.dismiss();
                         presenter.startRobOrder(orderId);
                         mLoadingDialog.show(getContext());
                     }
                 };
                 dialog.show();



             }

             @Override
             public void callBackTwo(final String orderId) {
                 super.callBackTwo(orderId);
                 dialog = new CustomDialog(StayCleanOrderActivity.this.getContext(),"确定完成保洁么？"){
                     @Override
                     public void EnsureEvent() {
                         super.EnsureEvent();
                         dialog.dismiss();
                         // The result arrives in finishOrderSuccess or finishOrderError, and both
                         // dismiss the loading dialog shown next.
                         presenter.finishOrder(orderId);
                         mLoadingDialog.show(getContext());
                     }
                 };
                 dialog.show();
             }
         };
        lv_clean_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_clean_order.setOnRefreshListener(this);
        empty();
        lv_clean_order.setAdapter(madapter);
        // Handed to the adapter before the first load, so the adapter holds an empty array until
        // the first response replaces it.
        mlist= new JSONArray();
        madapter.setData(mlist);
        lv_clean_order.setOnItemClickListener(this);

        presenter.loadCleaningOrders();

    }
    private void empty(){
        View v = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_no_data, null);
        v.setVisibility(View.GONE);
        ((ViewGroup) lv_clean_order.getParent()).addView(v);
        // 设置空视图
        lv_clean_order.setEmptyView(v);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onPressBackButton() {
             this.finish();
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down resets the presenter before loading, whereas pull-up loads without a reset.
        presenter.reset();
        LogUtils.debug("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadCleaningOrders();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadCleaningOrders();

    }

    @Override
    public void startRequest(String message) {

    }

    @Override
    public void stopRequest() {
        lv_clean_order.onRefreshComplete();
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void getDataError(String Error) {
        ToastUtils.showToast(getContext(), Error);
    }

    @Override
    public void robOrderSuccess() {
        // After an order is started, the presenter is reset and the list is reloaded so the
        // changed order shows up.
        presenter.reset();

        mLoadingDialog.dismiss();
        ToastUtils.showToast(getContext(), "开始保洁");
        presenter.loadCleaningOrders();

    }

    @Override
    public void robOrderError(String Error) {
        mLoadingDialog.dismiss();
        ToastUtils.showToast(getContext(), Error);
    }

    @Override
    public void finishOrderSuccess() {
        ToastUtils.showToast(getContext(),"订单已完成请到完成列表里查看");
        mLoadingDialog.dismiss();

      finish();
    }

    @Override
    public void finishOrderError(String Error) {
       ToastUtils.showToast(getContext(),Error);
        mLoadingDialog.dismiss();
    }
    @Override
    public void getDataSuccess(JSONArray data) {
           mlist=data;
        madapter.setData(mlist);
    }
}
