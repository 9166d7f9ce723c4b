/*
 * Shows a paged, pull-to-refresh list of nearby shops. initControl sets up the header, then
 * initView adds a footer and initPush wires both pull directions. It then starts location, and the
 * first successful fix stores the coordinates and loads the first page through getBusniessList.
 * Pulling down reloads page 1, while pulling up moves pageIndex forward. Each response either
 * creates the adapter, replaces its items or appends to them. Failures on a pull-up step pageIndex
 * back so the same page is asked for again.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.AroundServiceAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.entity.me.become.AroundServiceBean;
import com.nortator.smartapartment.entity.me.become.AroundServiceList;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.LocationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 周边服务
 */
public class AroundServiceActivity extends BaseActivity {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.around_list)
    PullToRefreshListView mAroundList;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;

    /**
     * Created on the first non-empty response. After that, page 1 replaces its items and later
     * pages append to them.
     */
    AroundServiceAdapter mServiceAdapter;
    RelativeLayout footerLayout;
    private ProgressBar mProgressBar;
    private TextView tvText;
    /**
     * Page number starting at 1. getBusniessList turns it into an item offset for the request.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set true only for pull-up loads. It decides whether an empty page clears the list and
     * whether a failure rolls pageIndex back.
     */
    private boolean isPullDown = false;
    /**
     * Always empty. It is passed to replaceAll to clear the adapter when a refresh returns no
     * items.
     */
    private List<AroundServiceList> mNullFootprint = new ArrayList<AroundServiceList>();

    /**
     * Both coordinates stay null until the first location fix.
     */
    private String Longitude;//经度
    private String Latitude;//纬度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_around_service);
        ButterKnife.bind(this);
        initControl();
    }

    public void initControl() {
        mTitle.setText("周边服务");
        imgMessage.setVisibility(View.GONE);
        initView();
        initPush();

        LocationHelper.getInstance(this).startLocation(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationSuccess(BDLocation location) {
                Latitude = String.valueOf(location.getLatitude());
                Longitude = String.valueOf(location.getLongitude());
                // The first page loads only after a fix. On failure only a toast appears, and the
                // list stays empty until the user pulls.
                getBusniessList();
            }

            @Override
            public void onLocationFailed(String errorMsg) {
                mOtherUtils.showToast(errorMsg);
            }
        });
    }

    private void initPush() {
        // BOTH enables pulling down at the top and pulling up at the bottom, which feed the two
        // callbacks below.
        mAroundList.setMode(PullToRefreshBase.Mode.BOTH);
        /**
         * 上拉刷新或者下拉加载更多的时候回调方法
         */
        mAroundList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(AroundServiceActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // A pull-down restarts from page 1 so the response replaces the list instead of
                // appending to it.
                isPullDown = false;
                pageIndex = 1;
                getBusniessList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mAroundList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
                mAroundList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
                mAroundList.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
                // When offline, the refresh indicator is stopped without a request, and pageIndex
                // is left unchanged.
                if (mOtherUtils.isNetworkConnected(AroundServiceActivity.this)) {
                    isPullDown = true;
                    // Moves forward before the request. The failure paths in getBusniessList undo
                    // this if the load fails.
                    pageIndex += 1;
                    getBusniessList();
                } else {
                    if (mAroundList != null) {
                        mAroundList.onRefreshComplete();
                    }
                    mOtherUtils.showToast(R.string.network_isnot_available);
                }
            }
        });
    }

    private void initView() {
        mTitle.setText("周边服务");
        imgMessage.setVisibility(View.GONE);
        footerLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.fragment_rental_footer, null, false);
        mAroundList.getRefreshableView().addFooterView(footerLayout);// 添加底部加载
        tvText = (TextView) footerLayout.findViewById(R.id.tv_text);
        mProgressBar = (ProgressBar) footerLayout.findViewById(R.id.pull_to_refresh_progress);
        // A clickable footer handles its own taps, so they do not reach the list's item click
        // handler.
        footerLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    // 返回事件
    @OnClick({R.id.imgback})
    public void LayoutClick(View v) {
        switch (v.getId()) {
            case R.id.imgback:// 返回按钮
                finish();
                break;
        }
    }

    // 组装分页与定位参数
    public void getBusniessList() {
        HashMap<String, Object> mHashMap = new HashMap<String, Object>();
        mHashMap.put("pagesize", pageSize);
        // pageindex is sent as an item offset, not a page number. For example, page 3 with size 10
        // sends 20.
        mHashMap.put("pageindex", (pageIndex - 1) * pageSize);
        mHashMap.put("lon", Longitude);
        mHashMap.put("lat", Latitude);
        httpUtil.getFormData("shop/get", mHashMap, new LoggingCallback<AroundServiceBean>() {
            @Override
            public void onSuccess(AroundServiceBean result) {
                // The pull indicator is stopped before the result is examined, so it ends whatever
                // the outcome.
                if (mAroundList != null) {
                    mAroundList.onRefreshComplete();
                }
                if (result.ret == 0) {
                    List<AroundServiceList> serviceList = result.data.list;
                    if (serviceList.size() > 0) {
                        noDataLayout.setVisibility(View.GONE);
                        // A page shorter than pageSize is taken as the last. With 7 items under
                        // size 10 the footer hides, but a full 10 keeps "正在加载数据" showing even if
                        // nothing follows.
                        if (serviceList.size() < pageSize) {// 最后一页，隐藏提示和进度条
                            tvText.setVisibility(View.GONE);
                            mProgressBar.setVisibility(View.GONE);
                        } else {// 还有更多数据，提示'正在加载数据'..
                            tvText.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.VISIBLE);
                            tvText.setText("正在加载数据");
                        }
                        // The item click listener is attached once, together with the adapter.
                        if (mServiceAdapter == null) {
                            mServiceAdapter = new AroundServiceAdapter(AroundServiceActivity.this, serviceList);
                            mAroundList.setAdapter(mServiceAdapter);
                            mAroundList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Click positions count the list's header, so one is subtracted.
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("AroundServiceInfo", (AroundServiceList) mServiceAdapter.getItem(position - 1));
                                    openActivity(AroundServiceDetailActivity.class, bundle);
                                }
                            });
                        } else if (pageIndex == 1) {
                            mServiceAdapter.replaceAll(serviceList);
                        } else {
                            mServiceAdapter.addAll(serviceList);
                        }
                    } else {
                        // An empty refresh or first load shows the no-data layout and clears old
                        // items. An empty pull-up keeps the current items and only updates the
                        // footer.
                        if (!isPullDown) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            if (mServiceAdapter != null) {
                                mServiceAdapter.replaceAll(mNullFootprint);
                            }
                        }
                        tvText.setText("暂无更多数据");
                        mProgressBar.setVisibility(View.GONE);
                    }
                } else {
                    // A non-zero ret on a pull-up undoes the increment. For example, a failed page
                    // 3 returns pageIndex to 2, so the next pull asks for page 3 again.
                    if (isPullDown && pageIndex > 1) {
                        pageIndex -= 1;
                    }
                    mOtherUtils.showToast(result.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors get the same rollback as a non-zero ret, and the pull indicator
                // is stopped. Apart from super.onError, no message is shown here.
                super.onError(ex, isOnCallback);
                if (isPullDown && pageIndex > 1) {
                    pageIndex -= 1;
                }
                if (mAroundList != null) {
                    mAroundList.onRefreshComplete();
                }
            }
        });
    }

}
