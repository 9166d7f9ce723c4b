/*
 * Shows the user's lease orders as a paged pull-to-refresh list loaded from the
 * payofftable/get_order form endpoint, pagesize rows per page. A pull from the top resets to page
 * 1 and replaces the rows, and reaching the last item asks for the next page and appends it.
 * pageindex and isPullDown are shared between the two listeners and the response callback. The
 * callback then fills the adapter, shows the empty-state image or puts the end-of-list text in the
 * footer. The first load comes from a delayed setRefreshing posted in onCreateView, and tapping a
 * row opens LeaseOrderDetailActivity with that order.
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
import com.nortator.smartapartment.entity.me.leaseorder.LeaseOrderBean;
import com.nortator.smartapartment.entity.me.leaseorder.LeaseOrderInfo;
import com.nortator.smartapartment.http.LoggingCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllLeaseOrderFragment extends BaseFragment {
    @Bind(R.id.allorder_list)
    PullToRefreshListView mAllOrderList;
    @Bind(R.id.cart_layout)
    ImageView mCartLayout;

    /**
     * 1-based page sent to the server. It is set to 1 on refresh, raised by 1 per scroll load and
     * lowered again when a load fails.
     */
    public int pageindex = 1;
    public int pagesize = 10;
    /**
     * Set once the user has scrolled for a further page and cleared on refresh. Meanwhile, an empty
     * response marks the end of the list instead of showing the empty-state image.
     */
    private boolean isPullDown = false;
    /**
     * Created on the first non-empty response and reused afterwards. Until then it is null, so an
     * empty first response has no rows to clear.
     */
    LeaseAllOrderAdapter mLeaseAllOrderAdapter;
    /**
     * Always kept empty and passed to replaceAll to clear the adapter's rows.
     */
    private List<LeaseOrderInfo> mNullFootprint = new ArrayList<>();
    /**
     * Footer added below the list in initView. Its text and progress bar show either that more is
     * loading or that the list has ended.
     */
    RelativeLayout footerLayout;
    ProgressBar mProgressBar;
    private TextView tvText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_lease_order, container, false);
        ButterKnife.bind(this, view);
        // The message is handled on the main thread after onCreateView returns. By then initPush
        // has set the refresh listener, so setRefreshing starts the first page-1 load through it.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                mAllOrderList.setRefreshing();
                return true;
            }
        });
        handler.sendEmptyMessageDelayed(0, 300);
        initView();
        initPush();
        return view;
    }

    public void initView() {
        // Inflated with no parent, then added as a list footer. This runs before any response can
        // reach tvText and mProgressBar.
        footerLayout = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rental_footer, null, false);
        mAllOrderList.getRefreshableView().addFooterView(footerLayout);
        tvText = (TextView) footerLayout.findViewById(R.id.tv_text);
        mProgressBar = (ProgressBar) footerLayout.findViewById(R.id.pull_to_refresh_progress);
    }

    /**
     * The response is applied according to pageindex when it arrives: on page 1 it replaces the
     * adapter's rows, and on later pages it appends.
     */
    public void getLeaseOrder() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("status", "");
        params.put("pageindex", pageindex);
        params.put("pagesize", pagesize);
        httpUtil.postFormData("payofftable/get_order", params, new LoggingCallback<LeaseOrderBean>() {
            @Override
            public void onSuccess(LeaseOrderBean result) {
                // Stops the refresh header first, whatever the result code.
                mAllOrderList.onRefreshComplete();
                if (result.ret == 0) {
                    final List<LeaseOrderInfo> leaseOrderInfos = result.data.list;
                    if (leaseOrderInfos.size() > 0) {
                        mCartLayout.setVisibility(View.GONE);
                        mAllOrderList.setVisibility(View.VISIBLE);
                        // A page of fewer than 10 rows is taken as the last one, so the footer is
                        // hidden. For example, 7 rows hides it, while 10 rows shows the loading
                        // text and spinner.
                        if (leaseOrderInfos.size() < 10) {
                            tvText.setVisibility(View.GONE);
                            mProgressBar.setVisibility(View.GONE);
                        } else {
                            tvText.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.VISIBLE);
                            tvText.setText("正在加载数据");
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                        // The click listener is set only once, here, and keeps the list from this
                        // first non-empty response, so its bounds check uses that list's size.
                        if (mLeaseAllOrderAdapter == null) {
                            mLeaseAllOrderAdapter = new LeaseAllOrderAdapter(getActivity(), leaseOrderInfos);
                            mAllOrderList.setAdapter(mLeaseAllOrderAdapter);
                            mAllOrderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    Bundle bundle = new Bundle();
                                    // the list's refresh header takes position 0
                                    if (i < 1 || i > leaseOrderInfos.size()) {
                                        return;
                                    }
                                    // i - 1 maps the tapped position to a row: i = 1 opens the
                                    // first order. The footer sits one past the last row, so its
                                    // position is turned away by the check above.
                                    bundle.putParcelable("leaseOrderInfos", leaseOrderInfos.get(i - 1));
                                    openActivity(LeaseOrderDetailActivity.class, bundle);
                                }
                            });
                        } else {
                            // A refresh (page 1) replaces every row, and a scroll page appends to
                            // the rows already shown.
                            if (pageindex == 1)
                                mLeaseAllOrderAdapter.replaceAll(leaseOrderInfos);
                            else
                                mLeaseAllOrderAdapter.addAll(leaseOrderInfos);
                        }
                    } else {
                        // With no scroll page since the last refresh, an empty result means there
                        // are no orders, so the empty-state image is shown. If rows were shown
                        // before, they are cleared and the footer gets the end-of-list text. The
                        // list view itself stays visible.
                        if (!isPullDown) {
                            mCartLayout.setVisibility(View.VISIBLE);
                            if (mLeaseAllOrderAdapter != null) {
                                mNullFootprint.clear();
                                mLeaseAllOrderAdapter.replaceAll(mNullFootprint);
                                tvText.setText("已经到底了哦~");
                                mProgressBar.setVisibility(View.GONE);
                            }
                        } else {
                            // An empty scroll page only ends the list: the rows stay, and the
                            // footer shows the end text without its spinner.
                            tvText.setText("已经到底了哦~");
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // For a non-zero ret, the rows are left unchanged and pageindex is not rolled
                    // back, unlike in onError.
                    mOtherUtils.showToast(result.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Undo the scroll increment so the same page is asked for again. For example, a
                // failed page 3 leaves pageindex at 2, and the next last-item event requests 3
                // again.
                if (pageindex > 1)
                    pageindex -= 1;
                if (mAllOrderList != null) {
                    mAllOrderList.onRefreshComplete();
                }
            }
        });
    }

    public void initPush() {
        // Only the top pull is enabled, so further pages come from the last-item listener rather
        // than from a bottom pull.
        mAllOrderList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mAllOrderList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                pageindex = 1;
                isPullDown = false;
                getLeaseOrder();
            }
        });
        mAllOrderList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Offline, pageindex is not raised, so no page is skipped; the user only gets a
                // toast.
                if (mOtherUtils.isNetworkConnected(getActivity())) {
                    isPullDown = true;
                    pageindex += 1;
                    getLeaseOrder();
                } else {
                    if (mAllOrderList != null)
                        mAllOrderList.onRefreshComplete();
                    mOtherUtils.showToast(R.string.network_isnot_available);
                }
            }
        });
    }
}
