/*
 * Shows a paged, pull-to-refresh list of rental houses fetched from the cleaner/apply_cleaning
 * endpoint. onCreate binds the views and calls initControl, which requests the first page and
 * attaches the refresh listener. Pulling down resets to page 1 and replaces the adapter contents;
 * pulling up advances pageIndex and appends the new rows. The listeners and the response callback
 * share isMore and pageIndex. The callback reads isMore when the response arrives to choose
 * between append, replace and the empty-state tip, and steps pageIndex back when a load-more
 * request fails.
 */
package com.nortator.smartapartment.ui.me.become;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.become.NeedCleanAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.entity.housekeeper.RentalHouseBean;
import com.nortator.smartapartment.entity.housekeeper.RentalHouseInfo;
import com.nortator.smartapartment.http.LoggingCallback;

import java.util.HashMap;
import java.util.List;

/**
 * 我要保洁
 */

public class NeedCleanActivity extends BaseActivity
{
    @Bind(R.id.clean_list)
    PullToRefreshListView mCleanList;
    @Bind(R.id.tip)
    TextView mTip;
    @Bind(R.id.title)
    TextView mTitle;

    /**
     * Created on the first non-empty response, and reused by every later response.
     */
    NeedCleanAdapter  mNeedCleanAdapter;
    /**
     * Page number starting at 1, sent as pageindex; pull-down resets it to 1 and pull-up
     * increments it before requesting.
     */
    private int       pageIndex = 1;
    private int       pageSize  = 10;
    /**
     * True while the latest request is a pull-up page load; it decides whether results are
     * appended and whether a failure rolls pageIndex back.
     */
    boolean	          isMore    = false;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_clean_list);
        // Binding has to come before initControl, because initControl dereferences mTitle and the
        // list.
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * 初始化控件
     */
    public void initControl()
    {
        mTitle.setText("我要保洁");

        getRentalHouse();
        initPush();
    }

    /**
     * 下拉刷新
     */
    private void initPush()
    {
        // BOTH enables refresh from the top and loading from the bottom, routed to the two
        // callbacks below.
        mCleanList.setMode(PullToRefreshBase.Mode.BOTH);
        mCleanList.setOnRefreshListener(
            new PullToRefreshBase.OnRefreshListener2<ListView>()
            {

                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
                {
                    String label = DateUtils.formatDateTime(NeedCleanActivity.this,
                                                            System.currentTimeMillis(),
                                                            DateUtils.FORMAT_SHOW_TIME
                                                                | DateUtils.FORMAT_SHOW_DATE
                                                                | DateUtils.FORMAT_ABBREV_ALL);
                    // Update the LastUpdatedLabel
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                    // Page 1 with isMore false makes the response replace the current rows rather
                    // than append to them.
                    isMore = false;
                    pageIndex = 1;
                    getRentalHouse();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
                {
                    // getLoadingLayoutProxy(false, true) addresses only the bottom loading layout,
                    // so these load-more labels leave the header text unchanged.
                    mCleanList.getLoadingLayoutProxy(false, true)
                              .setPullLabel(getString(R.string.pull_to_load));
                    mCleanList.getLoadingLayoutProxy(false, true)
                              .setRefreshingLabel(getString(R.string.loading));
                    mCleanList.getLoadingLayoutProxy(false, true)
                              .setReleaseLabel(getString(R.string.release_to_load));
                    isMore = true;
                    // Incremented before the request, e.g. from 2 to 3; if the server or network
                    // fails, the callback steps it back to 2, so the next pull-up asks for page 3
                    // again.
                    pageIndex = pageIndex + 1;
                    getRentalHouse();
                }
            });

    }


    /**
     * 我的出租房列表
     */
    public void getRentalHouse()
    {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pagesize", pageSize);
        params.put("pageindex", pageIndex);
        // Page size and index are sent as form fields; the callback runs later, so it sees
        // whatever isMore holds when the response arrives.
        httpUtil.getFormData("cleaner/apply_cleaning", params, new LoggingCallback<RentalHouseBean>()
        {
            @Override
            public void onSuccess(RentalHouseBean object)
            {
                // The refresh spinner is stopped before ret is checked, so the list also leaves
                // its loading state on a server-side error.
                mCleanList.onRefreshComplete();
                if (object.ret == 0)
                {
                    List<RentalHouseInfo> houseList = object.data.list;
                    if (houseList.size() > 0)
                    {
                        mCleanList.setVisibility(View.VISIBLE);
                        mTip.setVisibility(View.GONE);
                        // The first data creates the adapter; after that, isMore picks append for
                        // a page load or replace for a refresh.
                        if (mNeedCleanAdapter == null)
                        {
                            mNeedCleanAdapter = new NeedCleanAdapter(NeedCleanActivity.this, houseList);
                            mCleanList.setAdapter(mNeedCleanAdapter);
                        }
                        else if (isMore)
                        {
                            mNeedCleanAdapter.addAll(houseList);
                        }
                        else
                        {
                            mNeedCleanAdapter.replaceAll(houseList);
                        }
                    }
                    else if (!isMore)
                    {
                        // Only an empty refresh swaps the list for the tip view; an empty
                        // load-more page leaves the shown rows in place.
                        mCleanList.setVisibility(View.GONE);
                        mTip.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    mOtherUtils.showToast(object.msg);
                    // A nonzero ret shows the server message and, for a page load, steps pageIndex
                    // back so the same page is requested on the next pull-up.
                    if (isMore)
                    {
                        pageIndex = pageIndex - 1;
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                super.onError(ex, isOnCallback);
                if (isMore)
                {
                    pageIndex = pageIndex - 1;
                }
                mCleanList.onRefreshComplete();
            }
        });
    }


    /**
     * Only the back image is routed here, and it closes the screen.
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
