/*
 * Lists orders awaiting installation in a pull-to-refresh list and lets the user act on each one.
 * Loading goes through a presenter that reports back via getDataSuccess, getDataError and
 * stopRequest, and onResume resets and reloads it. The adapter raises four callbacks for each
 * order: start installation after a confirmation, finish with photos for a result, cancel the
 * order, and transfer it by phone and code. The cancel and transfer paths post to the server
 * themselves and reload the list on success, and a row tap opens the order's detail screen by its
 * id.
 */
package com.nortator.smartapartment.new_version.me.activity.user.setter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.SetterChangeOrderDialog;
import com.nortator.smartapartment.new_version.adapter.StaySetterOrderAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.AffrimSetingInfo;
import com.nortator.smartapartment.new_version.me.activity.ather.SetterOrderDetailActivity;
import com.nortator.smartapartment.new_version.mvp_view.StaySetterOrderView;
import com.nortator.smartapartment.new_version.presenter.StaySetterOrderPresenter;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

public class StaySetterOrderActivity extends BaseActivity implements AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener2<ListView>,StaySetterOrderView{



    @Bind(R.id.lv_clean_order)
    PullToRefreshListView lv_clean_order;

    private StaySetterOrderPresenter presenter;
    private StaySetterOrderAdapter madapter;

    private JSONArray mlist;
    /**
     * Holds the confirmation dialog most recently created by the start or cancel callbacks; their
     * EnsureEvent handlers dismiss it through this field.
     */
    private CustomDialog dialog;
    public static int CALL_BACK_TO_STAYSETTERORDER = 1009;
    SetterChangeOrderDialog setterDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stay_setter_order);
        ButterKnife.bind(this);
        presenter = new StaySetterOrderPresenter();
        presenter.setView(this);
        initTitle();
        setTitle("待安装");
        initData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes this screen only when the photo-finish screen, launched from callBackTwo with
        // request code 2009, returns a non-null result intent. A return without data leaves the
        // list open, and onResume reloads it.
        if(data!= null){
           if(requestCode == 2009){
               finish();
           }
        }
    }
    @Override
    protected void onResume() {
        // Reset and reload on every return, so orders changed on other screens show their current
        // state. This is also the first load: initData only sets up the list.
        super.onResume();
                presenter.reset();
                presenter.loadSetterOrders();

    }
    private void initData() {
        // The adapter receives this activity, and each overridden callback here decides what
        // happens for the given order JSON; every handler reads the order's "id" string.
        madapter = new StaySetterOrderAdapter(getContext(),this){
            @Override
            public void callBack(final JSONObject order) {
                super.callBack(order);
                StaySetterOrderActivity.this.dialog = new CustomDialog(StaySetterOrderActivity.this.getContext(), "确认开始安装？") {
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        StaySetterOrderActivity.this.dialog.dismiss();
                        // Only the order id travels to the confirmation screen; nothing is
                        // reloaded here, because onResume does that on return.
                        Intent intent = new Intent(getContext(),AffrimSetingInfo.class);
                        intent.putExtra("id",order.getString("id"));
                        StaySetterOrderActivity.this.startActivity(intent);
                    }
                };
                StaySetterOrderActivity.this.dialog.show();

            }

            @Override
            public void callBackTwo(final JSONObject order) {
                super.callBackTwo(order);

                Intent intent = new Intent(StaySetterOrderActivity.this.getContext(),TakePhotoFinishOrderActivity.class);
                intent.putExtra("id",order.getString("id"));
                // Started for a result with code 2009, so that onActivityResult can close this
                // list once the order is finished.
                StaySetterOrderActivity.this.startActivityForResult(intent,2009);

            }

            @Override
            public void canceCallBack(final JSONObject order) {
                super.canceCallBack(order);

                StaySetterOrderActivity.this.dialog = new CustomDialog(StaySetterOrderActivity.this.getContext(), "确定取消接单？") {
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        // The loading indicator is hidden in both outcomes, but the confirm dialog
                        // is dismissed only on success, so after an error it stays open.
                        StaySetterOrderActivity.this.mLoadingDialog.showLoading(getContext());
                        // The order id is part of the path, and the body is an empty string.
                        HttpClient.post2("setterorder/cancel/order/" + order.getString("id")
                                , "", new BaseCallback() {
                                    @Override
                                    public void onSuccess(JSONObject data) {
                                        dismiss();
                                        ToastUtils.showToast(getContext(), "取消成功");
                                        StaySetterOrderActivity.this.mLoadingDialog.dismissLoading();
                                        // This is the same reset-then-load sequence as onResume
                                        // and pull-down, refreshing the list after the
                                        // cancellation.
                                        StaySetterOrderActivity.this.presenter.reset();
                                        StaySetterOrderActivity.this.presenter.loadSetterOrders();
                                    }
                                    @Override
                                    public void onError(Call call, String msg) {
                                        ToastUtils.showToast(getContext(), msg);
                                        StaySetterOrderActivity.this.mLoadingDialog.dismissLoading();
                                    }
                                });
                    }
                };
                StaySetterOrderActivity.this.dialog.show();
            }
            @Override
            public void callBackChangeOrder(final JSONObject order) {
                super.callBackChangeOrder(order);

                StaySetterOrderActivity.this.setterDialog = new SetterChangeOrderDialog(StaySetterOrderActivity.this.getContext(),order) {
                    @Override
                    public void EnsureEvent(final String phone, String code) {
                        super.EnsureEvent(phone, code);
                        StaySetterOrderActivity.this.setterDialog.dismiss();
                        mLoadingDialog.showLoading(getContext());
                        // The body carries the order id and the entered phone and code as three
                        // string fields of one JSON object.
                        JSONObject object = new JSONObject();
                        object.put("id",order.getString("id"));
                        object.put("code",code);
                        object.put("phone",phone);
                        HttpClient.post2("setterorder/transfer", object.toJSONString(), new BaseCallback() {
                            @Override
                            public void onSuccess(JSONObject data) {

                                // Success shows no toast; the refreshed list is the only sign that
                                // the transfer went through.
                                mLoadingDialog.dismissLoading();
                                StaySetterOrderActivity.this.presenter.reset();
                                StaySetterOrderActivity.this.presenter.loadSetterOrders();

                            }

                            @Override
                            public void onError(Call call, String msg) {
                                ToastUtils.showToast(getContext(), msg);
                                mLoadingDialog.dismissLoading();
                            }
                        });
                    }
                };
                StaySetterOrderActivity.this.setterDialog.show();

            }
        };
        // Mode.BOTH enables both the pull-down and pull-up gestures, which arrive at
        // onPullDownToRefresh and onPullUpToRefresh below.
        lv_clean_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_clean_order.setOnRefreshListener(this);

        empty();
        lv_clean_order.setAdapter(madapter);
        // The adapter starts with an empty array, so the placeholder from empty() shows until the
        // first load in onResume returns rows.
        mlist = new JSONArray();
        madapter.setData(mlist);
        lv_clean_order.setOnItemClickListener(this);

    }

    /**
     * The placeholder is inflated hidden and attached to the list's parent, so the list itself
     * shows it whenever the adapter has no rows.
     */
    private void empty(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        view.setVisibility(View.GONE);
        ((ViewGroup) lv_clean_order.getParent()).addView(view);
        lv_clean_order.setEmptyView(view);
    }
    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void getDataError(String message) {
        ToastUtils.showToast(getContext(), message);
    }

    @Override
    public void getDataSuccess(JSONArray array) {
        mlist = array;
        madapter.setData(mlist);
    }

    @Override
    public void startRequest(String msg) {

    }

    @Override
    public void stopRequest() {
        lv_clean_order.onRefreshComplete();
    }

    @Override
    public void setListNoData() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down resets the presenter before loading, while pull-up in the next method loads
        // without a reset, so the presenter's retained state decides what it fetches next.
        presenter.reset();
        LogUtils.debug("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadSetterOrders();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        presenter.loadSetterOrders();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), SetterOrderDetailActivity.class);
        // Position 0 is the list's header row, so position minus one indexes the adapter data: the
        // first order has position 1 and index 0. Only its id is passed on.
        intent.putExtra("id",madapter.getData().getJSONObject(position-1).getString("id"));
        startActivity(intent);

    }
}
