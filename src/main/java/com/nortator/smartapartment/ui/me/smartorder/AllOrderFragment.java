/*
 * Shows the user's apartment rent orders as a paged pull-to-refresh list loaded from
 * apartmentrentorder/get with status "0", pagesize rows per page. A pull from the top resets to
 * page 1 and replaces the rows, and reaching the last item loads and appends the next page.
 * pageindex and isPullDown are shared between the listeners and the response callback. A row's
 * cancel action asks for confirmation, calls the refund endpoint for that order id and reloads
 * from page 1 once the user accepts the result dialog. Tapping a row opens OrderDetailActivity
 * with the order's id.
 */
package com.nortator.smartapartment.ui.me.smartorder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.smartorder.SmartAllOrderAdapter;
import com.nortator.smartapartment.base.BaseFragment;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.me.smartorder.SmartOrderBean;
import com.nortator.smartapartment.entity.me.smartorder.SmartOrderInfo;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.ui.housekeeper.OrderDetailActivity;

import java.util.HashMap;
import java.util.List;

public class AllOrderFragment extends BaseFragment {
    @Bind(R.id.allorder_list)
    PullToRefreshListView mAllOrderList;
    @Bind(R.id.cart_layout)
    ImageView mCartLayout;
    /**
     * Created on the first non-empty response and kept; later pages replace or append to its rows.
     */
    private SmartAllOrderAdapter mSmartAllOrderAdapter;

    /**
     * 1-based page sent to the server. It is reset to 1 on refresh, raised by 1 per scroll load
     * and lowered after a failed load.
     */
    public int pageindex = 1;
    public int pagesize = 10;
    /**
     * True after a scroll-triggered load until the next refresh, and decides how an empty page is
     * shown.
     */
    private boolean isPullDown = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);
        ButterKnife.bind(this, view);
        // Posts the delayed first refresh before initPush runs. The message is only handled after
        // onCreateView returns, when the refresh listener is in place.
        RefreshData();
        initPush();
        return view;
    }

    public void getSmartAll() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", "0");
        params.put("pageindex", pageindex);
        params.put("pagesize", pagesize);
        httpUtil.postFormData("apartmentrentorder/get", params, new LoggingCallback<SmartOrderBean>() {
            @Override
            public void onSuccess(SmartOrderBean result) {
                // A response that arrives after the binder has nulled the list field is dropped
                // without touching any view.
                if (mAllOrderList == null)
                    return;
                mAllOrderList.onRefreshComplete();
                if (result.ret == 0) {
                    final List<SmartOrderInfo> smartOrderInfos = result.data.list;
                    if (smartOrderInfos.size() > 0) {
                        mCartLayout.setVisibility(View.GONE);
                        mAllOrderList.setVisibility(View.VISIBLE);
                        if (mSmartAllOrderAdapter == null) {
                            // CancelOrder is overridden to ask first. EnsureEvent, and with it the
                            // refund call, runs only when the user accepts the dialog.
                            mSmartAllOrderAdapter = new SmartAllOrderAdapter(getActivity(), smartOrderInfos) {
                                @Override
                                public void CancelOrder(final SmartOrderInfo order) {
                                    CustomDialog customDialog = new CustomDialog(getActivity(), "确定取消订单") {
                                        @Override
                                        public void EnsureEvent() {
                                            CancelOrderWays(order.id);
                                            dismiss();
                                        }
                                    };
                                    customDialog.show();
                                }
                            };
                            mAllOrderList.setAdapter(mSmartAllOrderAdapter);
                            mAllOrderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    Intent intent = new Intent();
                                    // the list's refresh header takes position 0
                                    intent.putExtra("rentalId", mSmartAllOrderAdapter.getSmartOrderInfo(i - 1).id);
                                    intent.setClass(getActivity(), OrderDetailActivity.class);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // Page 1 replaces every row, and any later page appends.
                            if (pageindex == 1)
                                mSmartAllOrderAdapter.replaceAll(smartOrderInfos);
                            else
                                mSmartAllOrderAdapter.addAll(smartOrderInfos);
                        }
                    } else {
                        // Only before any scroll-triggered page since the last refresh does an empty
                        // result swap the list for the empty-state image. Later empty pages leave
                        // the shown rows in place.
                        if (!isPullDown) {
                            mCartLayout.setVisibility(View.VISIBLE);
                            mAllOrderList.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // For a non-zero ret, only the server's message is shown; the rows and
                    // pageindex are left as they are.
                    mOtherUtils.showToast(result.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Roll back the scroll increment so the failed page is asked for again. For
                // example, page 3 failing leaves pageindex at 2, and the next last-item event
                // retries 3.
                if (pageindex > 1)
                    pageindex -= 1;
                if (mAllOrderList != null) {
                    mAllOrderList.onRefreshComplete();
                }
            }
        });
    }

    public void initPush() {
        // Top pull only; the following pages load from the last-item listener.
        mAllOrderList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mAllOrderList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                pageindex = 1;
                isPullDown = false;
                getSmartAll();
            }
        });
        mAllOrderList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Offline, pageindex is left unchanged and the pull indicator is stopped, so no
                // page is skipped.
                if (mOtherUtils.isNetworkConnected(getActivity())) {
                    isPullDown = true;
                    pageindex += 1;
                    getSmartAll();
                } else {
                    if (mAllOrderList != null)
                        mAllOrderList.onRefreshComplete();
                    mOtherUtils.showToast(R.string.network_isnot_available);
                }
            }
        });
    }

    public void CancelOrderWays(String orderId) {
        // Builds the refund path by putting the order id in place of {id}, then sends it as a GET.
        // For example, id "42" gives apartmentrentorder/refund/42.
        String hotelOrder = "apartmentrentorder/refund/{id}".replace("{id}", orderId);
        httpUtil.getRequest(hotelOrder, new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                if (result.ret == 0) {
                    // On success the server's message is shown in a one-button dialog, and the
                    // list is reloaded only when the user confirms it.
                    SingleDialog singleDialog = new SingleDialog(getActivity(), result.msg) {
                        @Override
                        public void EnsureEvent() {
                            dismiss();
                            mSmartAllOrderAdapter.notifyDataSetChanged();
                            // Reloads through the same delayed refresh used at start-up, whose
                            // listener resets pageindex to 1 and clears isPullDown.
                            RefreshData();
                        }
                    };
                    singleDialog.show();
                } else {
                    // A rejected cancel only shows the server's message, and the list is not
                    // reloaded.
                    mOtherUtils.showToast(result.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    public void RefreshData() {
        // The Handler takes the calling thread's looper, which here is the main thread.
        // setRefreshing in the message sets off the refresh listener installed by initPush.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                mAllOrderList.setRefreshing();
                return true;
            }
        });
        handler.sendEmptyMessageDelayed(0, 300);
    }
}
