/*
 * Shows the host's lease orders as a paged pull-to-refresh list. onCreate binds views, registers a
 * receiver for the "RefreshLeaseList" action and starts an automatic first refresh. Pulling down
 * reloads page 1, pulling up asks for the next page, and both go through LeaseOrderList, which
 * posts to "leaseorder/getlist". The pull handlers, the receiver and the response callbacks share
 * pageIndex and isMore, and each callback compares the page it asked for with the current
 * pageIndex. Tapping a row opens LeaseDetailActivity, and the right title text opens
 * LeaseOrderActivity.
 */
package com.nortator.smartapartment.ui.me.smartorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.smartorder.LeaseOrderListAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.entity.me.leaseorder.HostLeaseOrderBean;
import com.nortator.smartapartment.entity.me.leaseorder.HostLeaseOrderInfo;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerOrderDetailActivity;

import java.util.HashMap;
import java.util.List;

public class SettlementManagerActivity  extends BaseActivity {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.rtContent)
    TextView rtContent;
    @Bind(R.id.lease_list)
    PullToRefreshListView mLeaseList;
    @Bind(R.id.no_data)
    ImageView mNoData;

    LeaseOrderListAdapter mLeaseOrderListAdapter;

    /**
     * 1-based page that the next request asks for; pull-up raises it by one, while pull-down and
     * the broadcast reset it to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set true by pull-up and false by pull-down or the broadcast; it is read when a response
     * arrives, and an empty page then keeps the current rows instead of showing the no-data image.
     */
    private boolean isMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_manager);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the two calls stay paired over the
        // activity's life.
        registerBroadcastReceiver();
        initControl();
    }

    public void registerBroadcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("RefreshLeaseList");//注册
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    public void initControl() {
        mTitle.setText("出租订单");
        imgMessage.setVisibility(View.GONE);
        rtContent.setVisibility(View.VISIBLE);
        rtContent.setText("结算管理");
        rtContent.setTextColor(getResources().getColor(R.color.topic_color));

        // The refresh is posted 300 ms later, so initPush below has already set the refresh
        // listener when setRefreshing starts the first load.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                mLeaseList.setRefreshing();
                return true;
            }
        }).sendEmptyMessageDelayed(0, 300);

        initPush();
    }

    private void initPush() {
        mLeaseList.setMode(PullToRefreshBase.Mode.BOTH);
        mLeaseList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(SettlementManagerActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull-down clears isMore and restarts from page 1, so the response replaces the
                // rows.
                isMore = false;
                pageIndex = 1;
                LeaseOrderList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mLeaseList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
                mLeaseList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
                mLeaseList.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
                isMore = true;
                // Example: with page 1 shown, a pull-up asks for page 2; if that request fails,
                // the callbacks step pageIndex back to 1, so the next pull-up asks for page 2
                // again.
                pageIndex=pageIndex+1;
                LeaseOrderList();
            }
        });
    }

    public void LeaseOrderList() {
        // The page is captured at request time because pageIndex can change before the response
        // arrives, for instance when a pull-down resets it to 1 while page 3 is still loading.
        final int requestPage = pageIndex;
        HashMap<String, Object> mMap = new HashMap<String, Object>();
        mMap.put("pagesize", pageSize);
        mMap.put("pageindex", pageIndex);
        httpUtil.postFormData("leaseorder/getlist", mMap, new LoggingCallback<HostLeaseOrderBean>() {
            @Override
            public void onSuccess(HostLeaseOrderBean data) {
                if (mLeaseList != null) {
                    mLeaseList.onRefreshComplete();
                }
                // ret 0 is success. Any other value shows the server's msg, keeps the current
                // rows and steps a later page back so it is asked for again.
                if (data.ret == 0) {
                    List<HostLeaseOrderInfo> leaseOrderList = data.data.list;
                    if (leaseOrderList.size() > 0) {
                        mLeaseList.setVisibility(View.VISIBLE);
                        mNoData.setVisibility(View.GONE);
                        // The first non-empty response builds the adapter and the item listener,
                        // whatever page it was for; later responses go through replaceAll or
                        // addAll instead.
                        if (mLeaseOrderListAdapter == null) {
                            mLeaseOrderListAdapter = new LeaseOrderListAdapter(SettlementManagerActivity.this, leaseOrderList);
                            mLeaseList.setAdapter(mLeaseOrderListAdapter);
                            mLeaseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Bundle bundle = new Bundle();
                                    // The row position runs one ahead of the adapter index, so
                                    // position 1 reads adapter item 0.
                                    bundle.putString("rentalId", mLeaseOrderListAdapter.getItem(position - 1).rentorderid);
                                    openActivity(LeaseDetailActivity.class, bundle);
                                }
                            });
                        } else {
                            // A page-1 response always replaces the rows, even if pageIndex has
                            // moved on since the request.
                            if(requestPage==1){
                                mLeaseOrderListAdapter.replaceAll(leaseOrderList);
                            }
                            else if (pageIndex == requestPage) {
                                mLeaseOrderListAdapter.addAll(leaseOrderList);
                            }
                            
                        }
                    } else {
                        // An empty first page hides the list and shows the no-data image; an empty
                        // page after a pull-up leaves the list as it is.
                        if (!isMore) {
                            mLeaseList.setVisibility(View.GONE);
                            mNoData.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (requestPage > 1 && pageIndex == requestPage) {
                        pageIndex = requestPage - 1;
                    }
                    mOtherUtils.showToast(data.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failed later page rolls pageIndex back by one so that page is asked for again;
                // a failed page 1, or a page that is no longer current, leaves pageIndex
                // unchanged.
                if (requestPage > 1 && pageIndex == requestPage) {
                    pageIndex = requestPage - 1;
                }
                // onRefreshComplete ends the refreshing state so the list accepts a new pull; both
                // the success and the error path call it.
                if (mLeaseList != null) {
                    mLeaseList.onRefreshComplete();
                }
            }
        });
    }

    @OnClick({R.id.imgback, R.id.rtContent})
    public void LayoutClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.rtContent:
                intent.setClass(SettlementManagerActivity.this, LeaseOrderActivity.class);
                startActivity(intent);
                break;
        }
    }

    /*
   * 动态注册广播监听
   */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A "RefreshLeaseList" broadcast reloads from page 1 as a pull-down does, but it does
            // not call setRefreshing.
            if (intent.getAction().equals("RefreshLeaseList")) {
                isMore = false;
                pageIndex = 1;
                LeaseOrderList();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }
}
