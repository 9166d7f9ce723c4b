/*
 * Shows a paged list of cleaning orders fetched from the server with pageindex and pagesize form
 * parameters. Pulling down resets to page 1 and replaces the list, while pulling up requests the
 * next page and appends it. isMore tells the shared callback in getCleanOrder which of the two to
 * do. A rejected or failed next-page request rolls pageIndex back so the same page is asked for
 * again. An empty first page hides the list and shows the tip instead.
 */
package com.nortator.smartapartment.ui.me.become;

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
import com.nortator.smartapartment.adapter.me.become.CleanOrderAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.entity.me.become.RobCleanBean;
import com.nortator.smartapartment.entity.me.become.RobCleanInfo;
import com.nortator.smartapartment.http.LoggingCallback;

import java.util.HashMap;
import java.util.List;

public class CleanOrderListActivity extends BaseActivity {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.tip)
    TextView mTip;
    @Bind(R.id.rob_list)
    PullToRefreshListView mRobList;
    CleanOrderAdapter mCleanOrderAdapter;
    /**
     * The page number starts at 1 and is sent as pageindex; a pull-up advances it before the
     * request, and a failure of that request restores it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * True while the pending request is a next-page load; it decides between append and replace
     * and whether pageIndex is rolled back.
     */
    boolean isMore = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_order_list);
        ButterKnife.bind(this);
        initControl();
    }

    public void initControl(){
        mTitle.setText("保洁订单");
        imgMessage.setVisibility(View.GONE);
        // The first load runs with pageIndex 1 and isMore false, before the refresh listener is
        // attached.
        getCleanOrder();
        initPush();
    }

    private void initPush(){
        // BOTH enables pulling down to refresh and pulling up to load more on the same list.
        mRobList.setMode(PullToRefreshBase.Mode.BOTH);
        mRobList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(CleanOrderListActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                isMore = false;
                pageIndex = 1;
                getCleanOrder();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                mRobList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
                mRobList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
                mRobList.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
                isMore = true;
                // The increment happens before the request: after pages 1 and 2 are shown, a
                // pull-up asks for page 3, and on failure pageIndex drops back to 2.
                pageIndex += 1;
                getCleanOrder();
            }
        });
    }

    public void getCleanOrder(){
        JSONObject param = new JSONObject();
        param.put("pageindex", pageIndex);
        param.put("pagesize", pageSize);
        // The fastjson object is copied into a HashMap so its two entries are sent as form fields.
        httpUtil.getFormData("newcleaningrecords/vie/get_list", new HashMap<String, Object>(param), new LoggingCallback<RobCleanBean>() {
            @Override
            public void onSuccess(RobCleanBean object) {
                // The refresh indicator is stopped first, whether or not ret signals success.
                mRobList.onRefreshComplete();
                if (object.ret == 0) {
                    List<RobCleanInfo> orderList = object.data.list;
                    if (orderList.size() > 0) {
                        mRobList.setVisibility(View.VISIBLE);
                        mTip.setVisibility(View.GONE);
                        // The adapter is created on the first non-empty page; later pages either
                        // append or replace its contents depending on isMore.
                        if (mCleanOrderAdapter == null) {
                            mCleanOrderAdapter = new CleanOrderAdapter(CleanOrderListActivity.this, orderList);
                            mRobList.setAdapter(mCleanOrderAdapter);
                        } else if (isMore) {
                            mCleanOrderAdapter.addAll(orderList);
                        } else {
                            mCleanOrderAdapter.replaceAll(orderList);
                        }
                    } else if (!isMore) {
                        mRobList.setVisibility(View.GONE);
                        mTip.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Only next-page loads are rolled back, because a refresh always requests page
                    // 1.
                    if (isMore) {
                        pageIndex -= 1;
                    }
                    mOtherUtils.showToast(object.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (isMore) {
                    pageIndex -= 1;
                }
                mRobList.onRefreshComplete();
            }
        });
    }

    @OnClick(R.id.imgback)
    public void LayoutClick(View view){
        // Only the back view is bound to this handler here, so the single case closes the screen.
        switch (view.getId()){
            case R.id.imgback:
                finish();
                break;
        }
    }
}
