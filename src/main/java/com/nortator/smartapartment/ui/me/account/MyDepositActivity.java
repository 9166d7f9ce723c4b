/*
 * Shows the user's deposit total and a paged list of deposit records from "deposit/get_list".
 * initControl registers the refresh listeners and posts a delayed setRefreshing, which starts the
 * first load through the pull-down listener. pageIndex is the state shared by the listeners and
 * the callback: pull down sets it to 1, pull up increments it, and getDepositData sends it. The
 * callback steps it back when a later page is empty or a request fails.
 */
package com.nortator.smartapartment.ui.me.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.nortator.smartapartment.adapter.me.account.MyDepositAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.entity.me.UserDepositBean;
import com.nortator.smartapartment.entity.me.UserDepositInfo;
import com.nortator.smartapartment.http.LoggingCallback;

import java.util.List;

public class MyDepositActivity extends BaseActivity {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.money)
    TextView mMoney;
    @Bind(R.id.tip)
    TextView mTip;
    @Bind(R.id.deposit_list)
    PullToRefreshListView mDepositList;
    /**
     * Created on the first non-empty page and reused after that.
     */
    MyDepositAdapter mMyDepositAdapter;

    /**
     * 页序列
     */
    private int pageIndex = 1;
    /**
     * 页长度
     */
    private int pageSize = 10;
    /**
     * Cleared on every pull but not read anywhere in this class.
     */
    boolean isFrist = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_deposit);
        ButterKnife.bind(this);
        initControl();
    }

    public void initControl() {
        mTitle.setText("我的押金");
        imgMessage.setVisibility(View.GONE);
        Handler mhHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                mDepositList.setRefreshing();
                return true;
            }
        });

        // The 300 ms delay runs setRefreshing after initPush has registered the listener and after
        // the first layout pass.
        mhHandler.sendEmptyMessageDelayed(0, 300);
        initPush();
    }

    public void getDepositData() {
        JSONObject jsonObject = new JSONObject();
        // For the second page the body is {"pageindex":2,"pagesize":10}.
        jsonObject.put("pageindex", pageIndex);
        jsonObject.put("pagesize", pageSize);
        String json = jsonObject.toJSONString();

        httpUtil.postJson("deposit/get_list", json, new LoggingCallback<UserDepositBean>() {
            @Override
            public void onSuccess(UserDepositBean result) {
                if (mDepositList != null) {
                    // The refresh animation is ended before the result is checked, so it stops on
                    // both success and failure replies.
                    mDepositList.onRefreshComplete();
                }
                if (result.ret == 0) {
                    List<UserDepositInfo> infoList = result.data.list;
                    // The total is updated on every successful reply, even when the page has no
                    // rows.
                    mMoney.setText(typeUtils.formatMoney(result.data.totaldeposit));
                    // An empty first page hides the list and shows the tip; an empty later
                    // page keeps the rows shown and steps pageIndex back.
                    if (infoList.size() > 0) {
                        mTip.setVisibility(View.GONE);
                        mDepositList.setVisibility(View.VISIBLE);

                        // The first non-empty reply builds the adapter regardless of pageIndex;
                        // later replies reuse it.
                        if (mMyDepositAdapter == null) {
                            mMyDepositAdapter = new MyDepositAdapter(MyDepositActivity.this, infoList);
                            mDepositList.setAdapter(mMyDepositAdapter);
                        } else {
                            if (pageIndex == 1) {
                                // Page 1 replaces all rows so a pull-down reload drops stale
                                // records; later pages append.
                                mMyDepositAdapter.replaceAll(infoList);
                            } else {
                                mMyDepositAdapter.addAll(infoList);
                            }
                        }
                    } else if (pageIndex == 1) {
                        mTip.setVisibility(View.VISIBLE);
                        mDepositList.setVisibility(View.GONE);
                    } else {
                        pageIndex--;
                    }
                } else {
                    // A non-zero ret only shows the server message; pageIndex and the rows are
                    // left as they are.
                    mOtherUtils.showToast(result.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failed request ends the refresh animation and steps back a pull-up page,
                // and the rows already shown stay.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                if (mDepositList != null) {
                    mDepositList.onRefreshComplete();
                }
            }
        });


    }

    private void initPush() {
        // 下拉上拉刷新
        mDepositList.setMode(PullToRefreshBase.Mode.BOTH);
        mDepositList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The label shows the abbreviated date and time of this reload in the header.
                String label = DateUtils.formatDateTime(
                        MyDepositActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Update the LastUpdatedLabel

                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                isFrist = false;
                // Resetting to 1 makes the reply replace the whole list.
                pageIndex = 1;
                getDepositData();
            }

            // 上拉加载更多
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // getLoadingLayoutProxy(false, true) addresses only the bottom loading layout, so
                // these labels apply to pull-up.
                mDepositList.getLoadingLayoutProxy(false, true).setPullLabel(
                        getString(R.string.pull_to_load));
                mDepositList.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                        getString(R.string.loading));
                mDepositList.getLoadingLayoutProxy(false, true).setReleaseLabel(
                        getString(R.string.release_to_load));
                isFrist = false;
                // Example: with page 1 shown, a pull-up requests page 2; if it comes back empty,
                // pageIndex returns to 1 and the next pull-up asks for page 2 again.
                pageIndex++;
                getDepositData();
            }

        });
    }

    @OnClick({R.id.imgback})
    public void LayoutClick(View v) {
        // Only imgback is routed here, so the single case closes the screen.
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;

        }
    }
}
