/*
 * Shows the orders the server returns for ordertype 13 in a pull-to-refresh list, loading them
 * page by page and opening a detail screen when one is tapped. onCreateView binds the views,
 * installs the refresh listeners and, after a 300 ms delay, starts a refresh that loads page 1.
 * watiReceviedData posts the request, appends the orders whose Status is not 3 to
 * commonMyOrderList, the list the adapter holds, and sets the tap listener that reads that list.
 * Pull-down clears the list and resets page to 1, pull-up advances page, and a failed pull-up
 * request steps it back. onResume reloads from page 1 when the stored isCancel flag is "true".
 */
package com.nortator.smartapartment.ui.me.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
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
import com.nortator.smartapartment.adapter.me.order.WaitReceivedAdapter;
import com.nortator.smartapartment.base.BaseFragment;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.entity.me.order.MyOrderBean;
import com.nortator.smartapartment.entity.me.order.MyOrderChildList;
import com.nortator.smartapartment.entity.me.order.MyOrderList;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WaitReceivedFragment extends BaseFragment {
    @Bind(R.id.waitrecive_list)
    PullToRefreshListView waitrecive_list;
    @Bind(R.id.cart_layout)
    ImageView cart_layout;
    /**
     * Passed unchanged to the adapter.
     */
    String status = "wait_receive";
    /**
     * Last page requested. The request method's own page parameter hides this field, so its error
     * path writes to it through WaitReceivedFragment.this.
     */
    int page = 1;
    List<MyOrderList> mMyOrderList;
    /**
     * The adapter holds this object, so it is cleared and filled in place and never replaced.
     */
    List<MyOrderList> commonMyOrderList;
    WaitReceivedAdapter mWaitReceivedAdapter;

    ArrayList<String> LinkListThumb;
    ArrayList<String> LinkListName;
    ArrayList<String> goodsPrice;
    ArrayList<String> goodsNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_waitreceived, container, false);
        ButterKnife.bind(this, view);
        // Each new view starts with an empty list.
        commonMyOrderList = new ArrayList<MyOrderList>();
        // After 300 ms the list enters its refreshing state, which runs onPullDownToRefresh.
        // initPush, called before the delay ends, has set that listener by then.
        Handler mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                waitrecive_list.setRefreshing();
                return true;
            }
        });
        mHandler.sendEmptyMessageDelayed(0, 300);

        initPush();
        return view;
    }

    private void initPush() {
        // Only pull-down is allowed at first; a response with 10 or more orders turns on pull-up.
        waitrecive_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        waitrecive_list
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Puts the current date and time, abbreviated, into the header's
                        // last-updated label.
                        String label = DateUtils.formatDateTime(
                                getActivity(),
                                System.currentTimeMillis(),
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);
                        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                                label);
                        // 下拉刷新代码
                        commonMyOrderList.clear();
                        // The list was cleared just above, before the request, because the success
                        // path only appends to it.
                        page = 1;
                        watiReceviedData(1, 0);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // 上拉加载代码
                        waitrecive_list.getLoadingLayoutProxy(false, true)
                                .setPullLabel(
                                        getString(R.string.pull_to_load));
                        // The labels are set on the bottom loading layout only, the one shown
                        // while pulling up.
                        waitrecive_list.getLoadingLayoutProxy(false, true)
                                .setRefreshingLabel(
                                        getString(R.string.loading));
                        waitrecive_list.getLoadingLayoutProxy(false, true)
                                .setReleaseLabel(
                                        getString(R.string.release_to_load));
                        // For example, after page 1 has loaded, the first pull-up asks for page 2.
                        page += 1;
                        watiReceviedData(page, 1);
                    }
                });

    }

    /**
     * Builds the adapter once around the given list and afterwards only notifies it, so later
     * calls must pass the same list object.
     */
    public void setAdapter(List<MyOrderList> mMyOrderList) {
        if (mWaitReceivedAdapter == null) {
            mWaitReceivedAdapter = new WaitReceivedAdapter(getActivity(), mMyOrderList, status);
            waitrecive_list.setAdapter(mWaitReceivedAdapter);
        } else {
            mWaitReceivedAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests one page; mode 0 is a pull-down and mode 1 a pull-up. This method never clears the
     * list itself; the pull-down listener and onResume do that before calling it.
     */
    public void watiReceviedData(int page, final int mode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "getorder");
        params.put("page", page);
        params.put("ordertype", 13);


        httpUtil.postForm(params, new LoggingCallback<MyOrderBean>() {
            @Override
            public void onSuccess(MyOrderBean baseBean) {
                if (baseBean.ret == 0) {
                    // When the login or token check fails, the response is dropped, and the tap
                    // listener below is not set either.
                    if (!LoginHelper.checkLoginAndToken(getActivity(), baseBean.AuthTicket))
                        return;
                    mMyOrderList = baseBean.obj;
                    if (mMyOrderList.size() > 0) {
                        cart_layout.setVisibility(View.GONE);
                        if (baseBean.obj.size() == 0 && mode == 0) {
                            setAdapter(commonMyOrderList);

                            waitrecive_list.onRefreshComplete();
                        } else {
                            // The count is taken before filtering, so 10 orders with 3 of Status 3
                            // still enable pull-up while only 7 are added.
                            if (mMyOrderList.size() >= 10) {
                                waitrecive_list.setMode(PullToRefreshBase.Mode.BOTH);
                            }
                            for (int i = 0; i < mMyOrderList.size(); i++) {
                                // Orders with Status 3 are left out of the shown list.
                                if (baseBean.obj.get(i).Status != 3) {
                                    commonMyOrderList.add(mMyOrderList.get(i));
                                }
                            }
                            setAdapter(commonMyOrderList);
                            waitrecive_list.onRefreshComplete();
                        }
                    } else {
                        // An empty pull-up page means there are no more orders. The empty-state
                        // image stays hidden because earlier pages are still shown.
                        if (mode == 1) {
                            cart_layout.setVisibility(View.GONE);
                            mOtherUtils.showToast("已经到底了");
                            waitrecive_list.onRefreshComplete();
                        } else {
                            // An empty page 1 shows the empty-state image over an empty list.
                            cart_layout.setVisibility(View.VISIBLE);
                            setAdapter(commonMyOrderList);
                            waitrecive_list.onRefreshComplete();
                        }
                    }
                } else {
                    // A non-zero ret leaves the list as it is and only ends the loading state.
                    waitrecive_list.onRefreshComplete();
                }
                // Set on every response that passes the login check, replacing the previous
                // listener. It reads commonMyOrderList, the displayed list.
                waitrecive_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getActivity(), PayFinishedActivity.class);
                        Bundle bundle = new Bundle();
                        // Position 0 is the list's pull-to-refresh header, so position 1 maps to
                        // index 0; tapping the second order reads index 1. Index i of each of the
                        // four lists holds the i-th product's fields.
                        if (commonMyOrderList.size() != 0) {
                            LinkListThumb = new ArrayList<String>();
                            LinkListName = new ArrayList<String>();
                            goodsPrice = new ArrayList<String>();
                            goodsNum = new ArrayList<String>();
                            List<MyOrderChildList> Prodinfo = commonMyOrderList
                                    .get(position - 1).Prodinfo;
                            for (int i = 0; i < Prodinfo.size(); i++) {
                                LinkListThumb.add(Prodinfo.get(i).ProductThumb);
                                LinkListName.add(Prodinfo.get(i).ProductName);
                                goodsPrice.add(Prodinfo.get(i).Price);
                                goodsNum.add(Prodinfo.get(i).OrderAmount);
                            }

                        }
                        bundle.putStringArrayList("PicList", LinkListThumb);
                        bundle.putStringArrayList("PicName", LinkListName);
                        bundle.putStringArrayList("Price", goodsPrice);
                        bundle.putStringArrayList("num", goodsNum);
                        bundle.putInt("orderid", commonMyOrderList.get(position - 1).OrderId);
                        bundle.putString("OrderNum", commonMyOrderList.get(position - 1).OrderNum);
                        bundle.putString("Pay", commonMyOrderList.get(position - 1).MoneyTotal);
                        bundle.putString("getDelivering", getString(R.string.shipped));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                // Only a failed pull-up steps page back, for example from 3 to 2, so the next
                // pull-up asks for page 3 again.
                if (mode == 1) {
                    WaitReceivedFragment.this.page -= 1;
                }
                waitrecive_list.onRefreshComplete();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // A value of "true" under isCancel in dataManager asks for a reload; writing it back to
        // "false" makes the reload run once per request.
        if (dataManager.getString("isCancel").equals("true")) {
            commonMyOrderList.clear();
            // setAdapter notifies the adapter, or builds one if none exists yet, so the emptied
            // list shows before the reload arrives.
            setAdapter(commonMyOrderList);
            HashMap<String, String> mParameters = new HashMap<>();
            mParameters.put("isCancel", "false");
            dataManager.putAll(mParameters);
            watiReceviedData(1, 0);
            // Page is reset to 1 so the next pull-up asks for page 2.
            page = 1;
        }
    }
}
