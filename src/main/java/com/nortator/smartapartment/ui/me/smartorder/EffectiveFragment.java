/*
 * Shows a paged, pull-to-refresh list of orders fetched with status "2" from
 * "apartmentrentorder/get". The flow matches a delayed initial refresh, a page-1 reset on
 * pull-down, and next-page requests when the last item shows. Two extra flags gate load-more:
 * isLoading blocks a new request while one is pending, and hasMore stops paging after a short or
 * empty page. Tapping a row opens OrderDetailActivity with that order's id as "rentalId".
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
import com.nortator.smartapartment.adapter.me.smartorder.SmartAllOrderAdapter;
import com.nortator.smartapartment.base.BaseFragment;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.entity.me.smartorder.SmartOrderBean;
import com.nortator.smartapartment.entity.me.smartorder.SmartOrderInfo;
import com.nortator.smartapartment.entity.rental.RentInfo;
import com.nortator.smartapartment.ui.housekeeper.OrderDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EffectiveFragment extends BaseFragment {


    /** 已经生效的listView **/
    @Bind(R.id.effective_list) PullToRefreshListView mEffectiveOrder;

    /**购物车为空的view*/
    @Bind(R.id.cart_layout) ImageView mCartLayout;
    /** 列表适配器**/
    SmartAllOrderAdapter mSmartAllOrderAdapter;
    /**脚布局**/
    private RelativeLayout mFooterLayout;
    /**
     * 进度条
     */
    private ProgressBar mProgressBar;
    /**
     * One-based page number: set to 1 on refresh, incremented on load-more, decremented when a
     * request fails.
     */
    public int pageindex = 1;
    public int pagesize  =10;

    /**
     * 正在加载数据的标识
     */
    private TextView mLoadingText;
    private boolean isPullDown =false;   //是否已触发加载更多
    /**
     * Set before each request and cleared in both onSuccess and onError, so load-more waits for
     * the pending response.
     */
    private boolean isLoading = false;   //是否有请求未返回
    /**
     * Set to false when a page has fewer than 10 rows or none. A refresh sets it back to true.
     */
    private boolean hasMore = true;      //是否还有下一页
    private List<RentInfo> mNullFootprint = new ArrayList<RentInfo>();  //空对象
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup parentView, Bundle bundle) {
        View root = inflater.inflate(R.layout.fragment_effective_order,parentView,false);
        ButterKnife.bind(this,root);
        // The message fires 300 ms later on the UI thread. initPush has already set the listener,
        // so setRefreshing triggers a page-1 getSmartAll.
        new Handler(new Handler.Callback() {
            @Override public boolean handleMessage(Message msg) {
                mEffectiveOrder.setRefreshing();
                return true;
            }
        }).sendEmptyMessageDelayed(0, 300);  //进来的时候的直接刷新
        initView();
        initPush();
        return root;
    }

    /**
     * Needs the bound list, so it runs after ButterKnife.bind. The footer views it stores are
     * updated by every successful response.
     */
    private void initView(){
        //往listview添加Footer
        mFooterLayout = (RelativeLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_rental_footer,null,false);

        mEffectiveOrder.getRefreshableView().addFooterView(mFooterLayout);
        mLoadingText = (TextView) mFooterLayout.findViewById(R.id.tv_text);
        //footer的进度条
        mProgressBar  = (ProgressBar) mFooterLayout.findViewById(R.id.pull_to_refresh_progress);
    }

    /**
     * 获取所有已经生效的托管管理
     */
    public void getSmartAll(){
        // Marked before posting, so a last-item event during the request returns early and does
        // not bump pageindex a second time.
        isLoading = true;
        HashMap<String,Object> params = new HashMap<>();
        String status ="2";
        params.put("status",status);
        params.put("pageindex",pageindex);
        params.put("pagesize",pagesize);
        httpUtil.postFormData("apartmentrentorder/get", params, new LoggingCallback<SmartOrderBean>() {
            @Override
            public void onSuccess(SmartOrderBean mSmartOrderBean) {
                isLoading = false;
                if(mEffectiveOrder!=null)
                mEffectiveOrder.onRefreshComplete();
                if(mSmartOrderBean.ret==0){
                    final List<SmartOrderInfo> smartOrderInfos = mSmartOrderBean.data.list;
                    if(smartOrderInfos.size()>0){
                        mCartLayout.setVisibility(View.GONE);
                        mEffectiveOrder.setVisibility(View.VISIBLE);
                        // A page shorter than 10 ends paging. For example, 4 rows sets hasMore
                        // false and the footer reads "no more data", while exactly 10 rows keeps
                        // hasMore true.
                        if(smartOrderInfos.size()<10){
                            hasMore = false;
                            mLoadingText.setText("暂无更多数据");
                            mProgressBar.setVisibility(View.GONE);
                        }else{
                            hasMore = true;
                            mLoadingText.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.VISIBLE);
                            mLoadingText.setText("正在加载数据");
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                        // The adapter and click listener are created once, on the first non-empty
                        // response. Later pages go through replaceAll or addAll.
                        if(mSmartAllOrderAdapter==null){
                            mSmartAllOrderAdapter = new SmartAllOrderAdapter(getActivity(),smartOrderInfos);
                            mEffectiveOrder.setAdapter(mSmartAllOrderAdapter);
                            mEffectiveOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Position minus one indexes the adapter. With 10 rows, the
                                    // footer at position 11 gives 10, which is at least
                                    // getCount(), so the tap is ignored.
                                    if (position - 1 >= mSmartAllOrderAdapter.getCount()) return;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("rentalId",mSmartAllOrderAdapter.getSmartOrderInfo(position - 1).id);
                                    openActivity(OrderDetailActivity.class, bundle);
                                }
                            });
                        }else{
                            // Page 1 replaces the rows and higher pages append. This relies on
                            // pageindex still holding the page that was requested.
                            if(pageindex==1){
                                mSmartAllOrderAdapter.replaceAll(smartOrderInfos);
                            }else{
                                mSmartAllOrderAdapter.addAll(smartOrderInfos);
                            }
                        }
                    }else{
                        // The empty-state image is shown only before any load-more since the last
                        // refresh. After a load-more, an empty page just updates the footer text.
                        hasMore = false;
                        if(!isPullDown){
                            mCartLayout.setVisibility(View.VISIBLE);
                            // Passing the empty response list clears the rows from an existing
                            // adapter while the empty-state image is shown.
                            if(mSmartAllOrderAdapter!=null) mSmartAllOrderAdapter.replaceAll(smartOrderInfos);
                            if(mNullFootprint.size()>0){
                                mNullFootprint.clear();
                                mSmartAllOrderAdapter = new SmartAllOrderAdapter(getActivity(), smartOrderInfos);
                                mEffectiveOrder.setAdapter(mSmartAllOrderAdapter);
                            }else{
                                mLoadingText.setText("暂无更多数据");
                                mProgressBar.setVisibility(View.GONE);
                            }
                        }else{
                            mLoadingText.setText("暂无更多数据");
                            mProgressBar.setVisibility(View.GONE);
                        }

                    }



                }else{
                    // A non-zero ret shows the server's message. pageindex keeps its advanced
                    // value in this case.
                    mOtherUtils.showToast(mSmartOrderBean.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Clearing isLoading here is needed, or load-more would stay blocked after any
                // failure.
                isLoading = false;
                // A failed page 4 sets pageindex back to 3, so the next load-more retries page 4.
                if(pageindex>1) pageindex--;
                if(mEffectiveOrder!=null)
                    mEffectiveOrder.onRefreshComplete();
            }
        });
    }

    /**
     * 上下拉动刷新数据
     */
    public void initPush() {
        mEffectiveOrder.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mEffectiveOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // All three flags are reset so a refresh always starts at page 1 and allows paging
                // again.
                pageindex = 1;
                isPullDown = false;
                hasMore = true;
                getSmartAll();
            }
        });
        mEffectiveOrder.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override public void onLastItemVisible() {
                // Skips load-more while a request is pending or after a short or empty page.
                // Neither pageindex nor isPullDown changes in that case.
                if (isLoading || !hasMore) return;
                // When offline, only the refresh indicator is completed and a toast is shown.
                // pageindex stays the same.
                if (mOtherUtils.isNetworkConnected(getActivity())) {
                    isPullDown = true;
                    pageindex++;
                    getSmartAll();
                } else {
                    if (null != mEffectiveOrder) {
                        mEffectiveOrder.onRefreshComplete();
                    }
                    mOtherUtils.showToast(R.string.network_isnot_available);
                }
            }
        });
    }
}
