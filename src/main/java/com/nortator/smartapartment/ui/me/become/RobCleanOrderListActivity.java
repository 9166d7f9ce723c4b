/*
 * Lists cleaning records that can be claimed, loaded page by page with pull-to-refresh from
 * cleaningrecords/get_list. A claim from a row goes through the adapter's RobCleanOrder override
 * to UploadRobOrder, which sends status 1 by PUT to cleaningrecords/edit/{id}. On success it
 * broadcasts RefreshRobList, which the receiver registered in onCreate catches and answers by
 * reloading from page 1. Refresh and load-more share pageIndex and isMore, but each request takes
 * a snapshot of them, so its response is handled in the mode it was sent in.
 */
package com.nortator.smartapartment.ui.me.become;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.become.RobCleanOrderAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.me.become.RobCleanBean;
import com.nortator.smartapartment.entity.me.become.RobCleanInfo;
import com.nortator.smartapartment.http.LoggingCallback;

import java.util.HashMap;
import java.util.List;

/**
 * 我要抢单
 */

public class RobCleanOrderListActivity extends BaseActivity
{
    @Bind(R.id.imgmessage)
    ImageView                imgMessage;
    @Bind(R.id.title)
    TextView                 mTitle;
    @Bind(R.id.rob_list)
    PullToRefreshListView    mRobList;
    @Bind(R.id.tip)
    TextView                 mTip;

    /**
     * Created on the first non-empty page; its anonymous subclass routes row claims to
     * UploadRobOrder.
     */
    RobCleanOrderAdapter     mRobCleanOrderAdapter;
    private int              pageIndex = 1;
    private int              pageSize  = 10;
    /**
     * Marks whether the next request is a pull-up page load; getRobList copies it into loadMore
     * when the request is sent.
     */
    boolean	                 isMore    = false;


    /**
     * Any RefreshRobList broadcast, including the one sent after a successful claim, reloads from
     * page 1 in replace mode.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
                                                     @Override
                                                     public void onReceive(Context context, Intent intent)
                                                     {
                                                         String action = intent.getAction();
                                                         // The filter admits only RefreshRobList, so this
                                                         // check matches that single action.
                                                         if (action.equals("RefreshRobList"))
                                                         {
                                                             //更新抢单列表
                                                             isMore = false;
                                                             pageIndex = 1;
                                                             getRobList();
                                                         }
                                                     }

                                                 };


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rob_clean_order_list);
        ButterKnife.bind(this);
        // The receiver stays registered from here until onDestroy unregisters it.
        registerBoradcastReceiver();
        initControl();
    }

    /**
     * 注册广播（接收抢单列表提醒信息）
     */
    public void registerBoradcastReceiver()
    {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("RefreshRobList");
        //注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }


    /**
     * 初始化控件
     */
    public void initControl()
    {
        mTitle.setText("我要抢单");
        // The message icon from the header is hidden on this screen.
        imgMessage.setVisibility(View.GONE);

        getRobList();
        initPush();
    }

    /**
     * 下拉刷新
     */
    private void initPush()
    {
        // BOTH lets a pull down trigger a page-1 refresh and a pull up load the next page.
        mRobList.setMode(PullToRefreshBase.Mode.BOTH);
        mRobList.setOnRefreshListener(
            new PullToRefreshBase.OnRefreshListener2<ListView>()
            {

                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
                {
                    String label = DateUtils.formatDateTime(RobCleanOrderListActivity.this,
                                                            System.currentTimeMillis(),
                                                            DateUtils.FORMAT_SHOW_TIME
                                                                | DateUtils.FORMAT_SHOW_DATE
                                                                | DateUtils.FORMAT_ABBREV_ALL);
                    // Update the LastUpdatedLabel
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                    // Page 1 with isMore false makes the response replace the adapter rows.
                    isMore = false;
                    pageIndex = 1;
                    getRobList();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
                {
                    // The (false, true) proxy is the bottom loading layout, so only the load-more
                    // labels change.
                    mRobList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
                    mRobList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
                    mRobList.getLoadingLayoutProxy(false, true)
                        .setReleaseLabel(getString(R.string.release_to_load));
                    isMore = true;
                    // Advanced before the request is sent; the callbacks roll it back if that page
                    // fails.
                    pageIndex = pageIndex + 1;
                    getRobList();
                }
            });

    }


    /**
     * 获取抢单列表
     */
    public void getRobList()
    {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageindex", pageIndex);
        jsonObject.put("pagesize", pageSize);
        // Snapshots of the mode and page at send time; the callbacks compare requestedPage with
        // the live pageIndex to tell whether a later request has moved the page since.
        final boolean loadMore = isMore;
        final int requestedPage = pageIndex;
        httpUtil.getFormData("cleaningrecords/get_list", new HashMap<String, Object>(jsonObject), new LoggingCallback<RobCleanBean>()
        {
            @Override
            public void onSuccess(RobCleanBean object)
            {
                mRobList.onRefreshComplete();
                // Drops a stale load-more response. For example, if a pull-down reset pageIndex to
                // 1 while page 3 was loading, requestedPage 3 no longer matches, so those rows are
                // not appended to the fresh list.
                if (loadMore && pageIndex != requestedPage)
                {
                    return;
                }
                if (object.ret == 0)
                {
                    List<RobCleanInfo> robList = object.data.list;
                    if (robList.size() > 0)
                    {
                        mRobList.setVisibility(View.VISIBLE);
                        mTip.setVisibility(View.GONE);
                        // The first data creates the adapter; later pages use the loadMore
                        // snapshot to choose append or replace.
                        if (mRobCleanOrderAdapter == null)
                        {
                            // Overriding RobCleanOrder is how a row's claim action reaches this
                            // activity.
                            mRobCleanOrderAdapter = new RobCleanOrderAdapter(RobCleanOrderListActivity.this, robList)
                            {
                                @Override
                                public void RobCleanOrder(String orderId)
                                {
                                    UploadRobOrder(orderId);
                                }
                            };
                            mRobList.setAdapter(mRobCleanOrderAdapter);
                        }
                        else if (loadMore)
                        {
                            mRobCleanOrderAdapter.addAll(robList);
                        }
                        else
                        {
                            mRobCleanOrderAdapter.replaceAll(robList);
                        }
                    }
                    else if (!loadMore)
                    {
                        // Only an empty refresh swaps the list for the tip; an empty load-more
                        // page leaves the rows as they are.
                        mRobList.setVisibility(View.GONE);
                        mTip.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    // When the server rejects a page load, pageIndex steps back, e.g. from 3 to 2,
                    // so the next pull-up asks for page 3 again.
                    if (loadMore)
                    {
                        pageIndex = pageIndex - 1;
                    }
                    mOtherUtils.showToast(object.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                super.onError(ex, isOnCallback);
                mRobList.onRefreshComplete();
                // The rollback happens only if no later request has moved pageIndex, so a
                // pull-down reset to 1 is not undone to 0.
                if (loadMore && pageIndex == requestedPage)
                {
                    pageIndex = pageIndex - 1;
                }
            }
        });
    }


    /**
     * 抢单
     *
     * @param mCleaningId 记录ID
     */
    public void UploadRobOrder(String mCleaningId)
    {
        // The loading dialog stays up for the claim request, and each callback dismisses it.
        mLoadingDialog.showDialog(this, false);
        JSONObject loginJson = new JSONObject();
        // The status goes as the string "1" in the JSON body of the PUT.
        loginJson.put("status", "1");
        // The record id is substituted into the path, e.g. id 42 gives cleaningrecords/edit/42.
        String url = "cleaningrecords/edit/{id}".replace("{id}", mCleaningId);
        httpUtil.putJson(url, loginJson.toJSONString(), new LoggingCallback<CommonResponse>()
        {
            @Override
            public void onSuccess(CommonResponse response)
            {
                mLoadingDialog.dismiss();
                // The server message is shown whether or not ret is 0.
                mOtherUtils.showToast(response.msg);
                if (response.ret == 0)
                {
                    // The activity's own receiver catches this broadcast and refetches the list
                    // from page 1.
                    sendBroadcast(new Intent("RefreshRobList"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismiss();
            }
        });
    }


    /**
     * Only the back image is bound here, and it closes the screen.
     */
    @OnClick({ R.id.imgback })
    public void LayoutClick(View view)
    {
        switch (view.getId())
        {
            case R.id.imgback:
                finish();
                break;
            default:
                break;
        }
    }


}
