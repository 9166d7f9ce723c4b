/*
 * Lists lease orders with status 0 page by page in a pull-to-refresh list, and opens
 * LeaseOrderDetailActivity for a tapped row. onCreateView binds the views, adds a footer for
 * loading or end-of-list text, wires the refresh and last-item listeners, and starts a refresh 300
 * ms later, which requests page 1 through getAllOrderData. Reaching the last row sets isPullDown,
 * increments pageindex and sends the same request. The response callbacks read pageindex and
 * isPullDown to choose between replacing rows, appending rows and showing the empty image.
 */
package com.nortator.smartapartment.ui.me.smartorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.smartorder.LeaseAllOrderAdapter;
import com.nortator.smartapartment.base.BaseFragment;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.entity.me.leaseorder.LeaseOrderBean;
import com.nortator.smartapartment.entity.me.leaseorder.LeaseOrderInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoBalanceFragment extends BaseFragment {

    @Bind(R.id.nopay_list)
    PullToRefreshListView mNoPayOrder;
    @Bind(R.id.cart_layout)
    ImageView mCartLayout;
    LeaseAllOrderAdapter mLeaseAllOrderAdapter;

    /**
     * One-based page number sent with each request; a refresh resets it to 1.
     */
    public int pageindex = 1;
    public int pagesize = 10;
    /**
     * Set on a next-page load and cleared on refresh. While set, an empty response only updates
     * the footer and never shows the empty image.
     */
    private boolean isPullDown = false;
    /**
     * Only ever cleared, so passing it to replaceAll empties the adapter's rows.
     */
    private List<LeaseOrderInfo> mNullFootprint = new ArrayList<>();
    RelativeLayout footerLayout;
    ProgressBar mProgressBar;
    private TextView tvText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_nobalance_order, container, false);
        ButterKnife.bind(this, root);
        // Posts to a main-thread Handler so the first setRefreshing runs 300 ms later;
        // setRefreshing fires the refresh listener that initPush has registered by then, and that
        // listener loads page 1.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                mNoPayOrder.setRefreshing();
                return true;
            }
        }).sendEmptyMessageDelayed(0, 300);
        initView();
        initPush();
        return root;
    }

    public void initView() {
        footerLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rental_footer, null, false);
        // The footer goes into the inner ListView, so it follows the last order row; the response
        // callbacks set its text and spinner.
        mNoPayOrder.getRefreshableView().addFooterView(footerLayout);
        tvText = (TextView) footerLayout.findViewById(R.id.tv_text);
        mProgressBar = (ProgressBar) footerLayout.findViewById(R.id.pull_to_refresh_progress);
    }

    public void getAllOrderData() {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("status", 0);
        map.put("pageindex", pageindex);
        map.put("pagesize", pagesize);
        httpUtil.getFormData("payofftable/get_order", map, new LoggingCallback<LeaseOrderBean>() {
            @Override
            public void onSuccess(LeaseOrderBean result) {
                // Ends the header spinner before any check, so a response with a nonzero ret also
                // stops the refresh.
                mNoPayOrder.onRefreshComplete();
                if (result.ret == 0) {
                    final List<LeaseOrderInfo> leaseOrderInfos = result.data.list;
                    if (leaseOrderInfos.size() > 0) {
                        mCartLayout.setVisibility(View.GONE);
                        mNoPayOrder.setVisibility(View.VISIBLE);
                        // Fewer than 10 rows marks the last page, and the footer is hidden; a full
                        // page of 10 keeps the footer text and spinner visible until the next
                        // scroll loads more. The 10 here is a literal and does not read pagesize.
                        if (leaseOrderInfos.size() < 10) {
                            tvText.setVisibility(View.GONE);
                            mProgressBar.setVisibility(View.GONE);
                        } else {
                            tvText.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.VISIBLE);
                            tvText.setText("正在加载数据");
                            mProgressBar.setVisibility(View.VISIBLE);
                        }

                        // The first non-empty page creates the adapter and click listener. Later
                        // pages replace all rows on page 1 and append on higher pages, so a
                        // refresh after scrolling to page 3 shows only page 1 again.
                        if (mLeaseAllOrderAdapter == null) {
                            mLeaseAllOrderAdapter = new LeaseAllOrderAdapter(getActivity(), leaseOrderInfos);
                            mNoPayOrder.setAdapter(mLeaseAllOrderAdapter);
                            mNoPayOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // position counts the pull-to-refresh header row
                                    if (position - 1 >= leaseOrderInfos.size()) {
                                        return;
                                    }
                                    Bundle bundle=new Bundle();
                                    bundle.putParcelable("leaseOrderInfos",leaseOrderInfos.get(position-1));
                                    openActivity(LeaseOrderDetailActivity.class,bundle);
                                }
                            });

                        } else {
                            if (pageindex == 1) {
                                mLeaseAllOrderAdapter.replaceAll(leaseOrderInfos);
                            } else {
                                mLeaseAllOrderAdapter.addAll(leaseOrderInfos);
                            }
                        }

                    } else {
                        // An empty refresh shows the empty image and empties any existing adapter;
                        // an empty next page only stops the footer spinner and sets the end text.
                        if (!isPullDown) {
                            mCartLayout.setVisibility(View.VISIBLE);
                            if (mLeaseAllOrderAdapter != null) {
                                mNullFootprint.clear();
                                mLeaseAllOrderAdapter.replaceAll(mNullFootprint);
                                tvText.setText("已经到底了哦~");
                                mProgressBar.setVisibility(View.GONE);
                            }
                        } else {
                            tvText.setText("已经到底了哦~");
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mOtherUtils.showToast(result.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Undoes the increment from onLastItemVisible, so the failed page is asked for
                // again: page 3 fails, pageindex drops to 2, and the next scroll requests 3. Page
                // 1 is never lowered.
                if (pageindex > 1)
                    pageindex -= 1;
                // The list field is null once the binder's unbind has run, so the check avoids
                // touching it then.
                if (mNoPayOrder != null) {
                    mNoPayOrder.onRefreshComplete();
                }
            }
        });
    }

    public void initPush() {
        // Only the top edge pulls to refresh; further pages come from the last-item listener.
        mNoPayOrder.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mNoPayOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                pageindex = 1;
                isPullDown = false;
                getAllOrderData();
            }
        });
        mNoPayOrder.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // When offline, no request is sent and pageindex stays unchanged; the toast is the
                // only feedback.
                if (mOtherUtils.isNetworkConnected(getActivity())) {
                    isPullDown = true;
                    pageindex++;
                    getAllOrderData();
                } else {
                    if (mNoPayOrder != null) {
                        mNoPayOrder.onRefreshComplete();
                    }
                    mOtherUtils.showToast(R.string.network_isnot_available);
                }
            }
        });
    }
}
