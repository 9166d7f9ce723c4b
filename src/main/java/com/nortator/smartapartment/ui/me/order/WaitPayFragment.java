/*
 * Shows the orders the server returns for ordertype 4 in a pull-to-refresh list, loading them page
 * by page and opening a detail screen when one is tapped. onCreateView binds the views, installs
 * the refresh listeners and, after a short delay, starts a refresh that loads page 1. waitPayData
 * posts the request and, on success, adds the returned orders to commonMyOrderList, the one list
 * the adapter holds, then refreshes the adapter through setAdapter. The page field holds the last
 * page asked for: pull-down resets it, pull-up advances it, and a failed pull-up steps it back.
 * onResume reloads from page 1 when a stored flag asks for it.
 */
package com.nortator.smartapartment.ui.me.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.nortator.smartapartment.adapter.me.order.ShoopGoodsWaitPayAdapter;
import com.nortator.smartapartment.base.BaseFragment;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.entity.me.order.MyOrderBean;
import com.nortator.smartapartment.entity.me.order.MyOrderChildList;
import com.nortator.smartapartment.entity.me.order.MyOrderList;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 待付款
 */
public class WaitPayFragment extends BaseFragment{

    @Bind(R.id.waitpay_list)
    PullToRefreshListView waitpay_list;
    @Bind(R.id.cart_layout)
    ImageView cart_layout;
    /**
     * The list the adapter is built on. setAdapter only notifies the existing adapter after its
     * first call, so this list must be cleared and filled in place, never replaced.
     */
    List<MyOrderList> commonMyOrderList = new ArrayList<>();
    ShoopGoodsWaitPayAdapter mWaitPayAdapter;
    /**
     * Raw orders from the latest response, before any Status 3 orders are filtered out.
     */
    List<MyOrderList> mMyOrderList;
    /**
     * Last page requested; starts at 1 and grows by one with each pull-up.
     */
    int page = 1;
    /**
     * These four lists are rebuilt on each tap to carry the tapped order's product fields to the
     * next screen.
     */
    ArrayList<String> LinkListThumb;
    ArrayList<String> LinkListName;
    ArrayList<String> goodsPrice;
    ArrayList<String> goodsNum;
    String status = "waitpay";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_waitpay, container, false);
        ButterKnife.bind(this, view);
        // A fresh list and a null adapter make the first setAdapter call build a new adapter for
        // this new view, instead of notifying one tied to an earlier list view.
        commonMyOrderList = new ArrayList<>();
        mWaitPayAdapter = null;
        // After 300 ms the handler puts the list into its refreshing state, which runs
        // onPullDownToRefresh and loads page 1. initPush runs below, before the delay ends, so
        // that listener is already set when the message arrives.
        Handler mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                waitpay_list.setRefreshing();
                return true;
            }
        });
        mHandler.sendEmptyMessageDelayed(0, 300);
        initPush();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        waitpay_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's first position is its pull-to-refresh header, so position 1 maps to
                // index 0 of commonMyOrderList. For example, tapping the third order, at position
                // 3, reads index 2.
                Intent intent = new Intent();
                intent.setClass(getActivity(), WaitPayActivity.class);
                Bundle bundle = new Bundle();
                if (commonMyOrderList.size() != 0) {
                    // The four lists run in step: index i of each holds the thumb, name, price and
                    // amount of the order's i-th product.
                    LinkListThumb = new ArrayList<String>();
                    LinkListName = new ArrayList<String>();
                    goodsPrice = new ArrayList<String>();
                    goodsNum = new ArrayList<String>();
                    List<MyOrderChildList> Prodinfo = commonMyOrderList.get(position - 1).Prodinfo;
                    for (int i = 0; i < Prodinfo.size(); i++) {
                        LinkListThumb.add(Prodinfo.get(i).ProductThumb);
                        LinkListName.add(Prodinfo.get(i).ProductName);
                        goodsPrice.add(Prodinfo.get(i).Price);
                        goodsNum.add(Prodinfo.get(i).OrderAmount);
                    }
                }
                bundle.putString("Pay", commonMyOrderList.get(position - 1).MoneyTotal);
                bundle.putStringArrayList("PicList", LinkListThumb);
                bundle.putStringArrayList("PicName", LinkListName);
                bundle.putInt("orderid", commonMyOrderList.get(position - 1).OrderId);
                bundle.putString("OrderNum", commonMyOrderList.get(position - 1).OrderNum);
                bundle.putString("allorder", "waitpay");
                bundle.putStringArrayList("Price", goodsPrice);
                bundle.putStringArrayList("num", goodsNum);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests one page of orders; mode 0 is a pull-down that replaces the shown list, and mode 1
     * is a pull-up that appends to it. After the login check, every branch calls onRefreshComplete
     * so the list leaves its loading state.
     */
    public void waitPayData(final int mPage, final int mode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "getorder");
        params.put("page", mPage);
        params.put("ordertype", 4);

        httpUtil.postForm(params, new LoggingCallback<MyOrderBean>() {
            @Override
            public void onSuccess(MyOrderBean baseBean) {
                // Any ret other than 0 leaves the list as it is and ends the refresh.
                if (baseBean.ret == 0) {
                    // When the login or token check fails, the response is dropped and the list is
                    // left unchanged.
                    if (!LoginHelper.checkLoginAndToken(getActivity(), baseBean.AuthTicket))
                        return;

                    mMyOrderList = baseBean.obj;

                    if (mode == 0) {//下拉刷新
                        // A pull-down empties the shown list in place before the new page is
                        // added, so the adapter keeps its reference to the same list.
                        commonMyOrderList.clear();
                    }

                    if (mMyOrderList.size() > 0) {//刷新加载更多成功
                        cart_layout.setVisibility(View.GONE);//订单数据不为空
                        if (baseBean.obj.size() == 0 && mode == 0) {//下拉刷新后没有数据
                            setAdapter(commonMyOrderList);

                            waitpay_list.onRefreshComplete();
                        } else {//除了下拉刷新没有数据刷新成功
                            // Pull-up stays off until one response carries at least 10 orders. The
                            // count is taken before filtering, so 10 orders with 2 of Status 3
                            // still enable it while only 8 are added.
                            if (mMyOrderList.size() >= 10) {//10条及以上数据就启动上拉加载更多
                                waitpay_list.setMode(PullToRefreshBase.Mode.BOTH);
                            }
                            for (int i = 0; i < mMyOrderList.size(); i++) {
                                // Orders with Status 3 are left out of the shown list.
                                if (baseBean.obj.get(i).Status != 3) {
                                    commonMyOrderList.add(mMyOrderList.get(i));
                                }
                            }
                            setAdapter(commonMyOrderList);
                            waitpay_list.onRefreshComplete();
                        }
                    } else {//没有数据

                        // An empty pull-up page means there are no more orders. The empty-state
                        // image stays hidden because earlier pages are still shown.
                        if (mode == 1) {
                            cart_layout.setVisibility(View.GONE);
                            mOtherUtils.showToast("已经到底了");
                            waitpay_list.onRefreshComplete();
                        } else {
                            // An empty page 1 shows the empty-state image over an empty list.
                            cart_layout.setVisibility(View.VISIBLE);
                            setAdapter(commonMyOrderList);
                            waitpay_list.onRefreshComplete();
                        }
                    }
                } else {
                    // A failed pull-up undoes its increment. With page at 3 after the failure, it
                    // returns to 2, so the next pull-up asks for page 3 again.
                    if (mode == 1) {
                        page -= 1;
                    }
                    waitpay_list.onRefreshComplete();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                if (mode == 1) {
                    page -= 1;
                }
                waitpay_list.onRefreshComplete();
            }
        });

    }

    /**
     * Builds the adapter once around the given list and afterwards only notifies it. Later calls
     * must therefore pass the same list object, or the change is not shown.
     */
    public void setAdapter(List<MyOrderList> mMyOrderList) {
        if (mWaitPayAdapter == null) {// 订单数据
            mWaitPayAdapter = new ShoopGoodsWaitPayAdapter(getActivity(), mMyOrderList, status);
            waitpay_list.setAdapter(mWaitPayAdapter);
        } else {
            mWaitPayAdapter.notifyDataSetChanged();
        }
    }

    public void initPush() {// 下拉刷新与上拉加载
        // Only pull-down is allowed at first; waitPayData turns on pull-up once a response brings
        // 10 or more orders.
        waitpay_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        waitpay_list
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
                        page = 1;
                        // Page is reset to 1 before the request, so later pull-ups count on from
                        // there.
                        waitPayData(1, 0);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // 上拉加载代码
                        waitpay_list.getLoadingLayoutProxy(false, true)
                                .setPullLabel(
                                        getString(R.string.pull_to_load));
                        // The labels are set on the bottom loading layout only, the one shown
                        // while pulling up.
                        waitpay_list.getLoadingLayoutProxy(false, true)
                                .setRefreshingLabel(
                                        getString(R.string.loading));
                        waitpay_list.getLoadingLayoutProxy(false, true)
                                .setReleaseLabel(
                                        getString(R.string.release_to_load));
                        // For example, after page 1 has loaded, the first pull-up asks for page 2.
                        page += 1;
                        waitPayData(page, 1);
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // A value of "true" under isCancel or isAllOrder in dataManager asks for a reload. Only
        // isCancel is written back to "false" here.
        if ("true".equals(dataManager.getString("isCancel")) || dataManager.getString("isAllOrder").equals("true")) {
            HashMap<String, String> mParameters = new HashMap<>();
            mParameters.put("isCancel", "false");
            dataManager.putAll(mParameters);
            // The list is cleared and the adapter notified before the request, so old orders
            // disappear at once. Page is then reset to 1, so the next pull-up asks for page 2.
            commonMyOrderList.clear();
            if (mWaitPayAdapter != null) {
                mWaitPayAdapter.notifyDataSetChanged();
            }
            waitPayData(1,0);
            page = 1;
        }
    }
}
