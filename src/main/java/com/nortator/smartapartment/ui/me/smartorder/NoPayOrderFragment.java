/*
 * Lists rental orders with status "1" page by page in a pull-to-refresh list, and opens
 * CashierActivity with the tapped order's id. onCreateView binds the views, adds a footer, wires
 * the refresh and last-item listeners, and starts a refresh 300 ms later that requests page 1
 * through getSmartAll. Each request takes a new sequence number and sets isLoading. Its callbacks
 * return at once unless they belong to the latest request; otherwise they clear isLoading and use
 * pageindex and isPullDown to replace or append rows. hasMore and isLoading control whether
 * scrolling may request the next page.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.smartorder.SmartAllOrderAdapter;
import com.nortator.smartapartment.base.BaseFragment;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.entity.me.smartorder.SmartOrderBean;
import com.nortator.smartapartment.entity.me.smartorder.SmartOrderInfo;
import com.nortator.smartapartment.entity.rental.RentInfo;
import com.nortator.smartapartment.ui.rental.CashierActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoPayOrderFragment extends BaseFragment {

    @Bind(R.id.nopay_list)
    PullToRefreshListView mNoPayOrder;
    @Bind(R.id.cart_layout)
    ImageView mCartLayout;
    SmartAllOrderAdapter mSmartAllOrderAdapter;

    public int pageindex = 1;
    public int pagesize = 10;
    /**
     * Set on a next-page load and cleared on refresh. Until then an empty response only updates
     * the footer text.
     */
    private boolean isPullDown = false;
    /**
     * Set when getSmartAll sends a request and cleared by the latest request's response or error;
     * while set, the last-item listener does nothing.
     */
    private boolean isLoading = false;
    /**
     * Becomes false after a response with fewer than 10 rows, and true again only after a later
     * response with 10 or more, because onRefresh does not reset it.
     */
    private boolean hasMore = true;
    /**
     * Incremented for each request and captured by its callbacks. If a refresh starts while page 2
     * is loading, the counter moves from 2 to 3, and page 2's late reply (seq 2) is dropped.
     */
    private int requestSeq = 0;
    private List<RentInfo> mNullFootprint = new ArrayList<>();
    private RelativeLayout mFooterLayout;
    private ProgressBar mProgressBar;
    private TextView mLoadingText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_nopay_order, container, false);
        ButterKnife.bind(this, root);
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // setRefreshing fires the refresh listener from initPush, which resets to page 1
                // and calls getSmartAll.
                mNoPayOrder.setRefreshing();
                return true;
            }
        }).sendEmptyMessageDelayed(0, 300);
        initView();
        initPush();
        return root;
    }

    private void initView() {
        mFooterLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rental_footer, null, false);
        mNoPayOrder.getRefreshableView().addFooterView(mFooterLayout);
        mLoadingText = (TextView) mFooterLayout.findViewById(R.id.tv_text);
        mProgressBar = (ProgressBar) mFooterLayout.findViewById(R.id.pull_to_refresh_progress);
    }

    public void getSmartAll() {
        final int seq = ++requestSeq;
        isLoading = true;
        final HashMap<String, Object> map = new HashMap<>();
        map.put("status", "1");
        map.put("pageindex", pageindex);
        map.put("pagesize", pagesize);
        httpUtil.getFormData("apartmentrentorder/get", map, new LoggingCallback<SmartOrderBean>() {
            @Override
            public void onSuccess(SmartOrderBean result) {
                // A stale reply leaves isLoading set, because the newer request set it and its own
                // reply will clear it.
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                if (mNoPayOrder != null) {
                    mNoPayOrder.onRefreshComplete();
                }
                if (result.ret == 0) {
                    final List<SmartOrderInfo> list = result.data.list;
                    // With 10 rows per page, a full page lets paging continue, while 9 or fewer,
                    // or an empty list, stops it.
                    hasMore = list.size() >= 10;
                    if (list.size() > 0) {
                        mCartLayout.setVisibility(View.GONE);
                        mNoPayOrder.setVisibility(View.VISIBLE);
                        if (list.size() < 10) {
                            mLoadingText.setText("暂无更多数据");
                            mProgressBar.setVisibility(View.GONE);
                        } else {
                            mLoadingText.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.VISIBLE);
                            mLoadingText.setText("正在加载数据");
                            mProgressBar.setVisibility(View.VISIBLE);
                        }

                        // The first non-empty page creates the adapter and click listener; later
                        // replies replace all rows on page 1 and append rows on higher pages.
                        if (mSmartAllOrderAdapter == null) {
                            mSmartAllOrderAdapter = new SmartAllOrderAdapter(getActivity(), list);
                            mNoPayOrder.setAdapter(mSmartAllOrderAdapter);
                            mNoPayOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // position counts the pull-to-refresh header row
                                    if (position - 1 >= mSmartAllOrderAdapter.getCount()) {
                                        return;
                                    }
                                    Intent intent=new Intent();
                                    intent.putExtra("orderId",mSmartAllOrderAdapter.getSmartOrderInfo(position-1).id);
                                    intent.setClass(getActivity(),CashierActivity.class);
                                    startActivity(intent);
                                }
                            });

                        } else {
                            if (pageindex == 1) {
                                mSmartAllOrderAdapter.replaceAll(list);
                            } else {
                                mSmartAllOrderAdapter.addAll(list);
                            }
                        }

                    } else {
                        // An empty refresh shows the empty image and empties the adapter; an empty
                        // next page only sets the footer's end text and hides the spinner.
                        if (!isPullDown) {
                            mCartLayout.setVisibility(View.VISIBLE);
                            if (mSmartAllOrderAdapter != null) {
                                mSmartAllOrderAdapter.replaceAll(list);
                            }
                            if (mNullFootprint.size() > 0) {
                                mNullFootprint.clear();
                                mSmartAllOrderAdapter = new SmartAllOrderAdapter(getActivity(), list);
                                mNoPayOrder.setAdapter(mSmartAllOrderAdapter);
                            } else {
                                mLoadingText.setText("暂无更多数据");
                                mProgressBar.setVisibility(View.GONE);
                            }
                        } else {
                            mLoadingText.setText("暂无更多数据");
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
                // A stale error returns before touching pageindex, because the newer refresh has
                // already reset it.
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                // Undoes the increment from onLastItemVisible so the same page is requested next
                // time: page 3 fails, pageindex drops to 2, and the next scroll asks for 3 again.
                if (pageindex > 1) {
                    pageindex -= 1;
                }
                if (mNoPayOrder != null) {
                    mNoPayOrder.onRefreshComplete();
                }
            }
        });
    }

    public void initPush() {
        mNoPayOrder.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mNoPayOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // A refresh ignores isLoading and hasMore; it restarts at page 1, and the sequence
                // check discards any reply still in flight.
                pageindex = 1;
                isPullDown = false;
                getSmartAll();
            }
        });
        mNoPayOrder.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Without this guard, repeated bottom hits while a page loads would increment
                // pageindex more than once and skip pages.
                if (isLoading || !hasMore) {
                    return;
                }
                // When offline, no request is sent and pageindex stays unchanged; the toast is the
                // only feedback.
                if (mOtherUtils.isNetworkConnected(getActivity())) {
                    isPullDown = true;
                    pageindex++;
                    getSmartAll();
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
