/*
 * Shows orders that can be grabbed in a pull-to-refresh list and lets the user claim one after
 * confirming. The activity acts as the view for CleanGrabOrderPresenter: it calls loadGrabOrders
 * and robOrder, and the presenter reports back through getDataSuccess, getDataError, stopRequest
 * and the robOrder callbacks. Pulling down resets the presenter before loading, while pulling up
 * loads without a reset. A successful grab closes the screen, and a failed one reloads the list.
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
import com.nortator.smartapartment.new_version.adapter.CleanGrabOrderAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.CleanGrabOrderView;
import com.nortator.smartapartment.new_version.presenter.CleanGrabOrderPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class CleanGrabOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, CleanGrabOrderView{


    @Bind(R.id.lv_clean_order)
    PullToRefreshListView lv_clean_order;

    private CleanGrabOrderAdapter madapter;

    private JSONArray mlist;


    private CleanGrabOrderPresenter presenter;

    CustomDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_grab_order);
        ButterKnife.bind(this);
        // The presenter is created and given this view before initData, which calls
        // loadGrabOrders.
        presenter = new CleanGrabOrderPresenter();
        presenter.setView(this);
        initTitle();
        setTitle("抢订单");
        initData();
    }

    private void initData() {
        // The adapter calls callBack with a row's order id, which opens a confirmation dialog for
        // that order.
        madapter = new CleanGrabOrderAdapter(getContext()) {
            @Override
            public void callBack(final String orderId) {
                super.callBack(orderId);
                CleanGrabOrderActivity.this.dialog = new CustomDialog(CleanGrabOrderActivity.this.getContext(), "确定抢单？") {
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        CleanGrabOrderActivity.this.dialog.dismiss();
                        // The loading dialog shown next stays up until robOrderSuccess or
                        // robOrderError dismisses it.
                        CleanGrabOrderActivity.this.presenter.robOrder(orderId);
                        CleanGrabOrderActivity.this.mLoadingDialog.showDialog(getContext());
                    }
                };
                CleanGrabOrderActivity.this.dialog.show();
            }
        };
        // BOTH enables pull-down and pull-up, which map to onPullDownToRefresh and
        // onPullUpToRefresh.
        lv_clean_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_clean_order.setOnRefreshListener(this);
        empty();
        lv_clean_order.setAdapter(madapter);
        // The adapter gets an empty array before the first response, so it has data to read from
        // the start.
        mlist = new JSONArray();
        madapter.setData(mlist);
        lv_clean_order.setOnItemClickListener(this);
        presenter.loadGrabOrders();
    }

    private void empty(){
        View RlEmpty =LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data,null);
        RlEmpty.setVisibility(View.GONE);
        ((ViewGroup) lv_clean_order.getParent()).addView(RlEmpty);
        lv_clean_order.setEmptyView(RlEmpty);//若无数据则显示该空布局
    }


    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // This reset call is the only difference between pulling down and pulling up.
        presenter.reset();
        LogUtils.debug("rrrrrrrrrrrrrrrrrrrrrr");

        presenter.loadGrabOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadGrabOrders();
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void getDataError(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void robOrderSuccess() {
        ToastUtils.showToast(getContext(), "抢单成功");
        mLoadingDialog.dismissDialog();
        // A successful grab ends the screen instead of refreshing the list.
        finish();
    }

    @Override
    public void robOrderError(String msg) {
        mLoadingDialog.dismissDialog();
        ToastUtils.showToast(getContext(), msg);
        // After a failed grab the list is loaded again, so it matches the server's current state.
        presenter.loadGrabOrders();
    }

    @Override
    public void getDataSuccess(JSONArray mlist) {
        // The adapter receives the array exactly as the presenter passed it, replacing whatever it
        // held before.
        this.mlist = mlist;
        madapter.setData(this.mlist);
    }

    /**
     * 结束下拉刷新和上拉加载
     */
    @Override
    public void stopRequest() {
        lv_clean_order.onRefreshComplete();
    }

    @Override
    public void startRequest(String url) {

    }
}
