/*
 * Lists check-in guide orders in a pull-to-refresh list and lets the user mark one as completed.
 * The activity is the view of a JoinGuanjiaOrderPresenter: it asks the presenter to load orders,
 * and the presenter calls back getDataSuccess, getDataError and stopRequest to fill the adapter
 * and end the refresh. When the adapter calls back with an order id, a confirm dialog opens.
 * Confirming sends robOrder with that id and shows a loading dialog, which robOrderSuccess or
 * robOrderError later dismisses. Success closes the screen, while failure reloads the list.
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
import com.nortator.smartapartment.new_version.adapter.JoinGuanjiaOrderAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.JoinGuanjiaOrderView;
import com.nortator.smartapartment.new_version.presenter.JoinGuanjiaOrderPresenter;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

public class JoinGuanjiaOarderActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, JoinGuanjiaOrderView {

    @Bind(R.id.lv_clean_order)
    PullToRefreshListView lv_clean_order;
    private JoinGuanjiaOrderAdapter madapter;
    private JSONArray mlist;
    private JoinGuanjiaOrderPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_setter_order);
        ButterKnife.bind(this);
        presenter = new JoinGuanjiaOrderPresenter();
        // The view must be attached before initData, because initData already calls loadOrders and
        // the results arrive through this activity's callbacks.
        presenter.setView(this);
        initTitle();
        setTitle("入住引导订单");
        initData();
    }

    private void initData() {
        madapter = new JoinGuanjiaOrderAdapter(getContext(),this) {
            @Override
            public void callBack(String orderId) {
                super.callBack(orderId);
                // The dialog is kept in a field so that its own EnsureEvent can dismiss that same
                // instance.
                JoinGuanjiaOarderActivity.this.dialog = new CustomDialog(JoinGuanjiaOarderActivity.this.getContext(), "确定完成该订单？") {
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        JoinGuanjiaOarderActivity.this.dialog.dismiss();
                        JoinGuanjiaOarderActivity.this.presenter.robOrder(orderId);
                        // The loading dialog stays up until robOrderSuccess or robOrderError
                        // dismisses it.
                        JoinGuanjiaOarderActivity.this.mLoadingDialog.show(getContext());
                    }
                };
                JoinGuanjiaOarderActivity.this.dialog.show();
            }
        };
        // BOTH enables pull-down and pull-up, which are routed to onPullDownToRefresh and
        // onPullUpToRefresh below.
        lv_clean_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_clean_order.setOnRefreshListener(this);
        // Must run after setContentView and bind, because empty attaches its view to the list's
        // parent.
        empty();
        lv_clean_order.setAdapter(madapter);
        // Starts the adapter with an empty array so the list can render before the first response
        // arrives.
        mlist = new JSONArray();
        madapter.setData(mlist);
        lv_clean_order.setOnItemClickListener(this);
        presenter.loadOrders();
    }

    private void empty() {
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        // The empty view starts hidden; setEmptyView then shows it only while the adapter has no
        // items.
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
        // reset runs before loading so a pull-down starts over; pull-up loads without reset, so
        // the presenter keeps its current state.
        presenter.reset();
        LogUtils.debug("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadOrders();
    }

    @Override
    public void startRequest(String msg) {

    }

    @Override
    public void getDataError(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public void robOrderSuccess() {
        ToastUtils.showToast(getContext(), "完成订单成功");
        mLoadingDialog.dismiss();
        // Completing one order ends this screen instead of refreshing the list.
        finish();
    }

    @Override
    public void robOrderError(String msg) {
        mLoadingDialog.dismiss();
        ToastUtils.showToast(getContext(), msg);
        // On failure the screen stays open and the list is requested again through loadOrders.
        presenter.loadOrders();
    }

    @Override
    public void getDataSuccess(JSONArray array) {
        // Each response replaces the whole list; nothing is appended here.
        mlist = array;
        madapter.setData(mlist);
    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void stopRequest() {
        // Ends the pull-to-refresh animation for either pull direction.
        lv_clean_order.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {

    }

    /**
     * The current confirm dialog, replaced each time the adapter calls back.
     */
    CustomDialog dialog;
}
