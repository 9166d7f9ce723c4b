/*
 * Shows a paged list of orders from the getorder query with ordertype 141, loaded into a
 * pull-to-refresh list. Pulling down clears the shared commonMyOrderList and restarts at page 1.
 * Pulling up is enabled only after a page of ten or more items arrives; it requests the next page
 * and appends to the same list. Every response and error path calls onRefreshComplete so the
 * spinner stops. onResume reloads from page 1 when the shared isEvaluated flag has been set to
 * "true".
 */
package com.nortator.smartapartment.ui.me.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.order.GoodsWait_evaluatedAdapter;
import com.nortator.smartapartment.base.BaseFragment;
import com.nortator.smartapartment.entity.me.order.MyOrderBean;
import com.nortator.smartapartment.entity.me.order.MyOrderList;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WaitEvaluatedFragment extends BaseFragment {

    @Bind(R.id.lv_wait_evaluated)
    PullToRefreshListView lv_wait_evaluated;

    @Bind(R.id.cart_layout)
    ImageView cartLayout;

    /**
     * Created once by setAdapter over commonMyOrderList; after that it is only notified of
     * changes.
     */
    GoodsWait_evaluatedAdapter mWaitevaluatedAdapter;
    List<MyOrderList> mMyOrderList;
    /**
     * Accumulates every loaded page. It is cleared and refilled in place, never reassigned,
     * because the adapter keeps the list reference it was built with.
     */
    List<MyOrderList> commonMyOrderList;

    /**
     * The last page requested: set to 1 by a pull-down, incremented before each pull-up request,
     * and stepped back when that request fails.
     */
    int page;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wait_evaluate, container, false);
        ButterKnife.bind(this, view);
        commonMyOrderList = new ArrayList<>();
        // The message delayed by 300 ms calls setRefreshing. The pull-to-refresh library then
        // invokes the listener's pull-down handler, which performs the first load.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                lv_wait_evaluated.setRefreshing();
                return true;
            }
        });
        handler.sendEmptyMessageDelayed(0, 300);
        initPush();
        return view;
    }

    private void initPush() {
        // Only pull-down is allowed at first; waitEvaluated switches on pull-up once a full page
        // arrives.
        lv_wait_evaluated.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv_wait_evaluated.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(WaitEvaluatedFragment.this.getActivity(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Clearing before the request makes page 1 replace the previous rows instead of
                // appending to them.
                commonMyOrderList.clear();
                waitEvaluated(1, 0);
                page = 1;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // These labels go on the end (footer) loading layout only; the header labels are
                // left unchanged.
                lv_wait_evaluated.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
                lv_wait_evaluated.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
                lv_wait_evaluated.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
                // Example: with page 2 already shown, a pull-up sets page to 3 and requests it
                // with tag 1.
                page += 1;
                waitEvaluated(page, 1);
            }
        });
    }


    //待评价接口
    public void waitEvaluated(final int pageCount, final int tag) {
        // pageCount is the page to fetch. Tag 0 marks a fresh load from the top and tag 1 a
        // load-more; the tag decides how an empty result and a failure are handled.
        HashMap<String, Object> parasm = new HashMap<>();
        parasm.put("type", "getorder");
        parasm.put("page", pageCount);
        parasm.put("ordertype", 141);
        httpUtil.getWithQuery(parasm, new LoggingCallback<MyOrderBean>() {
                    @Override
                    public void onSuccess(MyOrderBean myOrderBean) {
                        int size;
                        if (myOrderBean.ret == 0) {
                            // When the login or ticket check fails, the spinner is still stopped
                            // before returning.
                            if (!LoginHelper.checkLoginAndToken(WaitEvaluatedFragment.this.getActivity(),
                                    myOrderBean.AuthTicket)) {
                                lv_wait_evaluated.onRefreshComplete();
                                return;
                            }
                            mMyOrderList = myOrderBean.obj;
                            size = mMyOrderList.size();
                            if (size > 0) {
                                cartLayout.setVisibility(View.GONE);
                                if (myOrderBean.obj.size() == 0 && tag == 0) {
                                    setAdapter(commonMyOrderList);
                                    lv_wait_evaluated.onRefreshComplete();
                                } else {
                                    // Ten or more items count as a full page, so more may follow
                                    // and pull-up is enabled; a shorter page leaves the mode
                                    // unchanged.
                                    if (mMyOrderList.size() >= 10) {
                                        lv_wait_evaluated.setMode(PullToRefreshBase.Mode.BOTH);
                                    }
                                    for (int i = 0; i < mMyOrderList.size(); i++) {
                                        // Items whose Status is 3 are skipped. Example: a page of
                                        // 10 items with two at Status 3 appends 8 rows.
                                        if (!(myOrderBean.obj.get(i).Status == 3)) {
                                            commonMyOrderList.add(mMyOrderList.get(i));
                                        }
                                    }
                                    setAdapter(commonMyOrderList);
                                    lv_wait_evaluated.onRefreshComplete();
                                }
                            } else if (tag == 1) {
                                cartLayout.setVisibility(View.GONE);
                                mOtherUtils.showToast("已经到底了");
                                lv_wait_evaluated.onRefreshComplete();
                            } else {
                                cartLayout.setVisibility(View.VISIBLE);
                                setAdapter(commonMyOrderList);
                                lv_wait_evaluated.onRefreshComplete();
                            }
                        } else {
                            // A nonzero ret only ends the refresh; the list keeps its current
                            // rows.
                            lv_wait_evaluated.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        // Stepping page back after a failed load-more makes the next pull-up ask
                        // for the same page again. Example: if page 3 fails, page returns to 2,
                        // and the retry requests 3.
                        if (tag == 1) {
                            page -= 1;
                        }
                        lv_wait_evaluated.onRefreshComplete();
                    }
                }
        );
    }

    public void setAdapter(List<MyOrderList> mmList) {
        // The adapter stays bound to the list passed on the first call, and later calls only
        // notify it. Callers must therefore pass that same instance, which every caller here does
        // by passing commonMyOrderList.
        if (mWaitevaluatedAdapter == null) {
            mWaitevaluatedAdapter = new GoodsWait_evaluatedAdapter(getActivity(), mmList);
            lv_wait_evaluated.setAdapter(mWaitevaluatedAdapter);
        } else {
            mWaitevaluatedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting isEvaluated to "false" makes the reload happen once per change. The list is
        // cleared and the adapter notified before the request, so stale rows disappear at once.
        if (dataManager.getString("isEvaluated").equals("true")) {
            HashMap<String, String> datas = new HashMap<>();
            datas.put("isEvaluated", "false");
            dataManager.putAll(datas);
            commonMyOrderList.clear();
            setAdapter(commonMyOrderList);
            waitEvaluated(1, 0);
            page = 1;
        }
    }
}
