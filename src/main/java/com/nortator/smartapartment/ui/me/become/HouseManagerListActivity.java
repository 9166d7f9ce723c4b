/*
 * Shows a paged, pull-to-refresh list of houses fetched from apartment/get, ten rows per request.
 * A pull, the first automatic refresh scheduled from initView, and the UnderCarriage and
 * ReleaseHouse broadcasts all restart at page 1, while reaching the last row loads the next page.
 * getRentList reads the shared pageIndex and isPullDown fields to build the request, and to decide
 * whether results replace or extend the adapter. A footer row reports whether more data is
 * loading, and an empty first page shows noDataLayout instead. Tapping a house opens its detail
 * screen unless its status is 0, and the title-bar text opens the house release screen.
 */
package com.nortator.smartapartment.ui.me.become;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.become.HouseManagerAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.entity.rental.RentInfo;
import com.nortator.smartapartment.entity.rental.RentListBean;
import com.nortator.smartapartment.new_version.me.activity.rental.RentalHouseDetailActivity;
import com.nortator.smartapartment.ui.housekeeper.ReleaseHouseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 房屋列表
 */
public class HouseManagerListActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.rtContent)
    TextView rtContent;
    @Bind(R.id.house_list)
    PullToRefreshListView mHouseList;
    HouseManagerAdapter mHouseManagerAdapter;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;

    /**
     * True while the current request loads a later page and false for a reload from page 1; both
     * response handlers branch on it.
     */
    private boolean isPullDown = false;
    /**
     * 1-based page number; getRentList turns it into a row offset.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    RelativeLayout footerLayout;
    private TextView tvText;
    ProgressBar mProgressBar;
    /**
     * Empty list reused as the backing data when a reload returns no rows, so old rows disappear
     * from the list.
     */
    private List<RentInfo> mNullFootprint = new ArrayList<RentInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_manager_list);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; the two calls must stay paired, or the
        // receiver leaks or unregistering throws.
        registerBoradcastReceiver();
        initControl();
    }

    public void initControl() {

        mTitle.setText("房屋管理");
        rtContent.setVisibility(View.VISIBLE);
        rtContent.setText("发布房屋");
        rtContent.setTextColor(getResources().getColor(R.color.red));
        // initView schedules the first refresh before the listeners below are set; the 300 ms
        // delay in refresh lets them be in place first.
        initView();

        // Only pulling from the top is enabled; further pages come from the last-item listener
        // rather than from a pull-up gesture.
        mHouseList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mHouseList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull reloads from the first page, so the response replaces the adapter's rows
                // instead of appending to them.
                pageIndex = 1;
                isPullDown = false;
                getRentList();
            }
        });

        mHouseList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Paging is attempted only with a network connection; otherwise the indicator is
                // stopped and pageIndex is left unchanged, so the next attempt asks for the same
                // page.
                if (mOtherUtils.isNetworkConnected(HouseManagerListActivity.this)) {
                    isPullDown = true;
                    // Example: after page 1 is shown, pageIndex becomes 2 and the request offset
                    // becomes 10.
                    pageIndex++;
                    getRentList();
                } else {
                    if (mHouseList != null) {
                        mHouseList.onRefreshComplete();
                    }
                    mOtherUtils.showToast(R.string.network_isnot_available);
                }
            }
        });

    }

    private void initView() {
        footerLayout = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.fragment_rental_footer, null, false);
        // The footer is added before any adapter is set, which ListView requires on older platform
        // versions.
        mHouseList.getRefreshableView().addFooterView(footerLayout);
        tvText = (TextView) footerLayout.findViewById(R.id.tv_text);
        mProgressBar = (ProgressBar) footerLayout.findViewById(R.id.pull_to_refresh_progress);
        refresh();
        footerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Requests one page and, on ret 0, updates the footer and then creates the adapter (first
     * non-empty result), replaces its rows (page 1) or appends them (later pages).
     */
    public void getRentList() {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pagesize", pageSize);
        // The server receives a row offset, not a page number: pageIndex 3 with pageSize 10 sends
        // 20.
        params.put("pageindex", (pageIndex - 1) * pageSize);

        httpUtil.getFormData("apartment/get", params, new LoggingCallback<RentListBean>() {

            @Override
            public void onSuccess(RentListBean result) {

                // The indicator is stopped for every response, including those whose ret is not 0,
                // which change nothing else.
                if (mHouseList != null) {
                    mHouseList.onRefreshComplete();
                }

                if (result.ret == 0) {

                    List<RentInfo> footprintList = result.data.list;

                    if (footprintList.size() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                        // A page shorter than ten rows is treated as the last one. A full page of
                        // ten keeps the loading footer, and if no rows remain, the following
                        // load-more returns empty and switches the footer to its no-more-data
                        // text.
                        if (footprintList.size() < 10) {// 最后一页，隐藏提示和进度条
                            tvText.setVisibility(View.GONE);
                            mProgressBar.setVisibility(View.GONE);
                        } else {// 还有更多数据，提示'正在加载数据'..
                            tvText.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.VISIBLE);
                            tvText.setText("正在加载数据");
                            mProgressBar.setVisibility(View.VISIBLE);
                        }

                        // The adapter and the row click listener are created only on the first
                        // non-empty result; later results go through replaceAll or addAll on the
                        // same adapter.
                        if (mHouseManagerAdapter == null) {
                            mHouseManagerAdapter = new HouseManagerAdapter(HouseManagerListActivity.this, footprintList);
                            mHouseList.setAdapter(mHouseManagerAdapter);
                            mHouseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    // The list position is shifted down by one before lookup, so
                                    // position 1 maps to the adapter's first house.
                                    RentInfo mRentInfo = mHouseManagerAdapter.getRentInfo(position - 1);

                                    // For a house with status 0 the tap only shows a message and
                                    // does not open the detail screen.
                                    if (mRentInfo.status == 0) {
                                        mOtherUtils.showToast("房屋正在审核，请您耐心等待");
                                        return;
                                    }

                                    Bundle bundle = new Bundle();
                                    bundle.putString("rentalId", mRentInfo.id);
                                    bundle.putString("startTime", "");
                                    bundle.putString("endTime", "");
                                    // Start and end times are passed as empty strings, and Sell is
                                    // passed as 1.
                                    bundle.putInt("Sell", 1);
                                    openActivity(RentalHouseDetailActivity.class, bundle);
                                }
                            });
                        } else {
                            if (pageIndex == 1) {
                                mHouseManagerAdapter.replaceAll(footprintList);
                            } else {
                                mHouseManagerAdapter.addAll(footprintList);
                            }
                        }

                    } else {
                        // An empty reload shows noDataLayout and swaps any existing adapter for
                        // one over the cleared empty list, so stale rows vanish. An empty
                        // load-more only switches the footer to its no-more-data state.
                        if (!isPullDown) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            if (mHouseManagerAdapter != null) {
                                mNullFootprint.clear();
                                mHouseManagerAdapter = new HouseManagerAdapter(HouseManagerListActivity.this, mNullFootprint);
                                mHouseList.setAdapter(mHouseManagerAdapter);
                            } else {
                                tvText.setText("暂无更多数据");
                                mProgressBar.setVisibility(View.GONE);
                            }
                        } else {
                            tvText.setText("暂无更多数据");
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (mHouseList != null) {
                    mHouseList.onRefreshComplete();
                }
                // A failed load-more rolls pageIndex back, so the next attempt asks for the same
                // page; a failed request for page 2 leaves pageIndex at 1.
                if (isPullDown && pageIndex > 1) {
                    pageIndex--;
                }
            }

        });
    }

    /**
     * Shared by the back button, which finishes the activity, and the rtContent text, which opens
     * ReleaseHouseActivity with HouseType set to 1.
     */
    @OnClick({R.id.imgback, R.id.rtContent})
    public void LayoutClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.imgback:
                this.finish();
                break;
            case R.id.rtContent:
                intent.putExtra("HouseType",1);
                intent.setClass(HouseManagerListActivity.this, ReleaseHouseActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * After 300 ms on the creating thread's looper, the list is put into its refreshing state; the
     * pull-to-refresh view then calls the OnRefreshListener, which reloads page 1.
     */
    public void refresh() {
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                mHouseList.setRefreshing();
                return true;
            }
        });
        handler.sendEmptyMessageDelayed(0, 300);
    }

    //注册广播
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("UnderCarriage");
        myIntentFilter.addAction("ReleaseHouse");
        // 注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    //广播接收器
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both actions go through the same delayed reload in refresh rather than calling
            // getRentList directly.
            if (action.equals("UnderCarriage")||action.equals("ReleaseHouse")) {
                refresh();
            } else if (action.equals("ReleaseHouse")) {
                pageIndex = 1;
                isPullDown = false;
                getRentList();
            }
        }
    };


    @Override
    public void onDestroy(){
        unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

}
