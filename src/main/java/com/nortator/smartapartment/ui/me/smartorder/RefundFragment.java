/*
 * Lists refund orders page by page in a pull-to-refresh list. Shortly after the view is created
 * the list enters its refreshing state, and its refresh listener resets to page 1 and calls
 * getSmartAll. Reaching the last visible row calls getSmartAll again for the next page. The
 * listeners share pageindex and isPullDown with the response callback, which creates the adapter,
 * replaces its rows or appends to them, and sets the footer and empty image. Tapping a row opens
 * RefundDetailActivity with that order's id.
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
import com.nortator.smartapartment.entity.me.smartorder.SmartOrderBean;
import com.nortator.smartapartment.entity.me.smartorder.SmartOrderInfo;
import com.nortator.smartapartment.entity.rental.RentInfo;
import com.nortator.smartapartment.http.LoggingCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Title: RefundFragment
 * 退款单fragment
 */
public class RefundFragment extends BaseFragment {
    @Bind(R.id.refund_list)
    PullToRefreshListView mRefundOrder;
    @Bind(R.id.cart_layout)
    ImageView mCartLayout;


    //当前页码
    public int pageindex = 1;
    //每页条目数量
    public int pagesize = 10;
    /**
     * True while the pending request is a next-page load started from the last row, and false
     * after a refresh. The callback uses it to tell an empty next page from an empty first page.
     */
    private boolean isPullDown = false;
    private RelativeLayout mFooterLayout;
    private TextView mLoadingText;
    private ProgressBar mProgressBar;
    private List<RentInfo> mNullFootprint = new ArrayList<>();

    SmartAllOrderAdapter mSmartAllOrderAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_refund_order,container,false);
        ButterKnife.bind(this,view);
        // The Handler uses the main thread's looper. Posting setRefreshing 300 ms later lets
        // initPush register the refresh listener first, and entering the refreshing state then
        // starts the first page load through that listener.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                mRefundOrder.setRefreshing();
                return true;
            }
        }).sendEmptyMessageDelayed(0,300);
        initView();
        initPush();
        return view;
    }

    private void initView() {
        // The footer row holds the load-more text and progress bar that the response callback
        // updates. It sits after the list items, which the click index check relies on.
        mFooterLayout= (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_rental_footer,null,false);
        mRefundOrder.getRefreshableView().addFooterView(mFooterLayout);
        mLoadingText= (TextView) mFooterLayout.findViewById(R.id.tv_text);
        mProgressBar= (ProgressBar) mFooterLayout.findViewById(R.id.pull_to_refresh_progress);
    }
    /**
     * 获取退款单
     */
    public void getSmartAll(){
        HashMap<String,Object> map=new HashMap<String, Object>();
        map.put("status","3");
        map.put("pageindex",pageindex);
        map.put("pagesize",pagesize);
        httpUtil.getFormData("apartmentrentorder/get", map, new LoggingCallback<SmartOrderBean>() {
            @Override
            public void onSuccess(SmartOrderBean smartOrderBean) {
                if (mRefundOrder!=null){
                    mRefundOrder.onRefreshComplete();
                }
                // A ret of 0 is treated as success. Any other value shows the server's msg as a
                // toast and leaves the list unchanged.
                if (smartOrderBean.ret==0){
                    List<SmartOrderInfo> datas=smartOrderBean.data.list;
                    if (datas.size()>0){
                        mCartLayout.setVisibility(View.GONE);
                        mRefundOrder.setVisibility(View.VISIBLE);
                        // A page shorter than 10 rows is taken as the last one, matching pagesize
                        // 10. With 7 rows the footer says there is no more data and the spinner is
                        // hidden; a full page of 10 keeps the loading text and spinner visible.
                        if (datas.size()<10){
                            mLoadingText.setText("暂无更多数据");
                            mProgressBar.setVisibility(View.GONE);
                        }else{
                            mLoadingText.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.VISIBLE);
                            mLoadingText.setText("正在加载数据");
                            mProgressBar.setVisibility(View.VISIBLE);
                        }
                        // The first non-empty response creates the adapter and the click listener,
                        // whatever the page number. Later responses replace the rows on page 1 and
                        // append them on later pages.
                        if (mSmartAllOrderAdapter==null){
                            mSmartAllOrderAdapter=new SmartAllOrderAdapter(getActivity(),datas);
                            mRefundOrder.setAdapter(mSmartAllOrderAdapter);
                            //列表点击事件
                            mRefundOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // List positions run one ahead of adapter rows, so position i
                                    // maps to row i-1. With 5 rows, a tap on the footer gives i=6,
                                    // and since i-1=5 is not below the count, the tap is ignored.
                                    if (i-1>=mSmartAllOrderAdapter.getCount()){
                                        return;
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putString("rentalId",mSmartAllOrderAdapter.getSmartOrderInfo(i-1).id);
                                    openActivity(RefundDetailActivity.class, bundle);
                                }
                            });
                        }else{
                            if (pageindex==1){
                                //下拉刷新
                                mSmartAllOrderAdapter.replaceAll(datas);
                            }else {
                                //上拉加载
                                mSmartAllOrderAdapter.addAll(datas);
                            }
                        }
                    }else{
                        // On an empty refresh the empty image is shown, and any earlier rows are
                        // dropped by installing a fresh adapter over the empty list. An empty next
                        // page only changes the footer text.
                        if (!isPullDown){
                            mCartLayout.setVisibility(View.VISIBLE);
                            if (mSmartAllOrderAdapter!=null && mSmartAllOrderAdapter.getCount()>0){
                                mNullFootprint.clear();
                                //列表为空
                                mSmartAllOrderAdapter=new SmartAllOrderAdapter(getActivity(),datas);
                                mRefundOrder.setAdapter(mSmartAllOrderAdapter);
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
                    mOtherUtils.showToast(smartOrderBean.msg);
                }
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                // A failed next-page load steps pageindex back. If page 3 fails it returns to 2,
                // and the next scroll to the end asks for page 3 again.
                if (pageindex>1){
                    pageindex--;
                }
                if (mRefundOrder!=null){
                    mRefundOrder.onRefreshComplete();
                }
            }


        });
    }
    /**
     * 下拉刷新
     * 滑到底部加载下一页
     */
    public void initPush(){
        // Only the pull-down gesture is enabled; further pages come from the last-item listener
        // instead of a pull-up.
        mRefundOrder.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mRefundOrder.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>(){
            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pageindex=1;
                isPullDown=false;
                getSmartAll();
            }
        });
        mRefundOrder.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener(){
            @Override
            public void onLastItemVisible() {
                // With no network the page number stays unchanged and the refresh indicator is
                // stopped, so the same page is requested on the next attempt.
                if (mOtherUtils.isNetworkConnected(getActivity())) {
                    isPullDown = true;

                    pageindex++;//（加1操作）
                    getSmartAll();
                } else {
                    if (mRefundOrder != null) {
                        mRefundOrder.onRefreshComplete();
                    }
                    mOtherUtils.showToast(R.string.network_isnot_available);
                }
            }
        });

    }

}
