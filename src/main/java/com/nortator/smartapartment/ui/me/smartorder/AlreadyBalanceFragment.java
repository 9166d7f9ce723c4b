/*
 * Shows a paged, pull-to-refresh list of lease orders fetched with status 1 from
 * "payofftable/get_order". onCreateView binds the views, adds a footer and installs the listeners,
 * then a delayed message starts a refresh. The refresh listener resets to page 1 and calls
 * getAllOrderData. Reaching the last item advances pageindex and requests the next page. The
 * callback replaces or appends adapter data depending on pageindex, and shows the empty image or
 * end-of-list footer text according to isPullDown. pageindex and isPullDown are shared between the
 * listeners and the callback.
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

public class AlreadyBalanceFragment extends BaseFragment {
      @Bind(R.id.already_list) PullToRefreshListView mAlreadyList;  // 已经结算的列表
      @Bind(R.id.cart_layout) ImageView mCartLayout;
      LeaseAllOrderAdapter mLeaseAllOrderAdapter;
      /**
       * One-based page sent to the server. Refresh resets it to 1, load-more increments it, and a
       * failed request rolls it back.
       */
      public int pageindex = 1;
      /**
       * Sent as the page size. The callback's "fewer than 10" end-of-data test uses the same
       * number as a literal.
       */
      public int pagesize = 10;
      /**
       * Footer row whose text and progress bar show whether more pages are loading or the end was
       * reached.
       */
      RelativeLayout footerLayout ;   // 添加footer
      private TextView tvText ;
      ProgressBar mProgressBar;
      private boolean isPullDown =false;   //是否已触发加载更多
      /**
       * Emptied before each use and passed to replaceAll to clear the adapter's rows.
       */
      private List<LeaseOrderInfo> mNullFootprint = new ArrayList<LeaseOrderInfo>();  //空对象
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup parentView, Bundle bundle) {
        View root = inflater.inflate(R.layout.fragment_already_balance_order,parentView,false);
        ButterKnife.bind(this, root);
        // The Handler is created on the UI thread, so its callback runs there 300 ms later. By
        // then initPush has installed the refresh listener, so setRefreshing leads to a page-1
        // load.
        new Handler(new Handler.Callback() {
            @Override public boolean handleMessage(Message msg) {
                mAlreadyList.setRefreshing();
                return true;
            }
        }).sendEmptyMessageDelayed(0, 300);  //进来的时候的直接刷新
        initView();
        initPush();
        return root ;
    }

    /**
     * Must run after ButterKnife.bind, because it uses mAlreadyList, and before any response
     * arrives, because the callback writes to tvText and mProgressBar.
     */
    public void initView() {
        // 往listview添加FooterView
        footerLayout = (RelativeLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_rental_footer, null,false);

        mAlreadyList.getRefreshableView().addFooterView(footerLayout);
        tvText = (TextView) footerLayout.findViewById(R.id.tv_text);
        mProgressBar =(ProgressBar) footerLayout.findViewById(R.id.pull_to_refresh_progress);
    }
    /**
     * 获取结算管理的数据
     */
    public void getAllOrderData() {
        // The form fields are status fixed at 1, plus the current pageindex and pagesize. A
        // response is matched to these only through the shared pageindex.
        HashMap<String,Object> params = new HashMap<String,Object>();
        int  status =1 ;
        params.put("status",status);
        params.put("pageindex",pageindex);
        params.put("pagesize",pagesize);
        httpUtil.postFormData("payofftable/get_order",params,new LoggingCallback<LeaseOrderBean>() {

            @Override
            public void onSuccess(LeaseOrderBean mBean) {
                // Returns early when the view field is null, which the binder's unbind sets, so a
                // late response touches no views.
                if (null == mAlreadyList) {
                    return;
                }
                mAlreadyList.onRefreshComplete();
                if(mBean.ret== 0) {
                    final  List<LeaseOrderInfo> leaseOrderInfos = mBean.data.list;
                    if(leaseOrderInfos.size()>0){
                        mCartLayout.setVisibility(View.GONE);
                        mAlreadyList.setVisibility(View.VISIBLE);
                        // A short page is taken as the last one, so the footer is hidden. For
                        // example, 7 rows hides it, while 10 rows shows "loading" so scrolling can
                        // fetch page 2.
                        if(leaseOrderInfos.size()<10){
                            tvText.setVisibility(View.GONE);
                            mProgressBar.setVisibility(View.GONE);
                        }else{
                            tvText.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.VISIBLE);
                            tvText.setText("正在加载数据");
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                        // The adapter and click listener are created only on the first non-empty
                        // response. Later responses reuse the adapter.
                        if (mLeaseAllOrderAdapter == null) {
                            mLeaseAllOrderAdapter = new LeaseAllOrderAdapter(getActivity(), leaseOrderInfos
                                                                                                );
                            mAlreadyList.setAdapter(mLeaseAllOrderAdapter);
                            mAlreadyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
                                    // 跳过列表头和脚布局
                                    if (position - 1 < 0 || position - 1 >= leaseOrderInfos.size()) {
                                        return;
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("leaseOrderInfos", leaseOrderInfos.get(position-1));
                                    openActivity(LeaseOrderDetailActivity.class,bundle);
                                }
                            });
                        } else {
                            // Page 1 comes from a refresh, so it replaces the rows. Any later page
                            // is appended after the rows already shown.
                            if (pageindex == 1) {
                                mLeaseAllOrderAdapter.replaceAll(leaseOrderInfos);
                            } else {
                                mLeaseAllOrderAdapter.addAll(leaseOrderInfos);
                            }
                        }
                    }else{
                        // An empty result shows the empty-state image only while no load-more has
                        // happened since the last refresh. After a load-more only the footer text
                        // changes.
                        if(!isPullDown){
                            mCartLayout.setVisibility(View.VISIBLE);
                            if(mLeaseAllOrderAdapter != null){
                                // Clearing first means replaceAll always receives an empty list,
                                // so every row disappears and only the empty-state image stays.
                                mNullFootprint.clear();
                                mLeaseAllOrderAdapter.replaceAll(mNullFootprint);
                                tvText.setText("已经到底了哦~");
                                mProgressBar.setVisibility(View.GONE);
                            }
                        }else {
                            tvText.setText("已经到底了哦~");
                            mProgressBar.setVisibility(View.GONE);
                        }

                    }
                }else{
                    // A non-zero ret leaves the list and pageindex unchanged and shows the
                    // server's message.
                    mOtherUtils.showToast(mBean.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Rolls back the increment made by load-more, so the next attempt asks for the
                // same page again. For example, a failure on page 3 sets pageindex to 2, and the
                // next load-more requests 3. Page 1 is never taken below 1.
                if (pageindex > 1) {
                    pageindex--;
                }
                if (null != mAlreadyList) {
                    mAlreadyList.onRefreshComplete();
                }
            }
        });
    }

    /** 
     * 下拉和上拉刷新
     */
    public void initPush() {

        // Only pull-down refresh is enabled. Further pages come from the last-item listener
        // instead of a pull-up gesture.
        mAlreadyList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mAlreadyList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting isPullDown lets an empty first page show the empty-state image again.
                pageindex = 1;
                isPullDown = false;
                getAllOrderData();
            }
        });
        mAlreadyList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override public void onLastItemVisible() {
                // Without a network connection, pageindex and isPullDown are left untouched and
                // only a toast is shown.
                if (mOtherUtils.isNetworkConnected(getActivity())) {
                    isPullDown = true;
                    pageindex++;
                    getAllOrderData();
                } else {
                    if (null != mAlreadyList) {
                        mAlreadyList.onRefreshComplete();
                    }
                    mOtherUtils.showToast(R.string.network_isnot_available);
                }
            }
        });
    }
}
