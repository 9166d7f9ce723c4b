/*
 * Shows the account's income and expense records in a pull-to-refresh list, loaded page by page.
 * initControl starts a refresh 300 ms after creation and installs the pull listeners. Pulling down
 * resets to page 1 and pulling up moves to the next page. Both call getUserPayments, which posts
 * the page to "accountdetail/get" and then replaces or appends the rows. An empty page or an error
 * steps pageIndex back, and pageIndex and isFrist are shared between the listeners and the
 * response callbacks.
 */
package com.nortator.smartapartment.ui.me.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.account.TransactionRecordAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.entity.me.bank.UserPaymentsBean;
import com.nortator.smartapartment.entity.me.bank.UserPaymentsInfo;

import java.util.List;

public class TransactionRecordActivity extends BaseActivity {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.transaction_list)
    PullToRefreshListView mTransactionList;
    /**
     * Created from the first non-empty page; later pages replace or extend its rows.
     */
    TransactionRecordAdapter mRecordAdapter;
    @Bind(R.id.transaction_layout)
    LinearLayout mTransactionLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_record);
        // Must run before initControl, which uses the bound views.
        ButterKnife.bind(this);
        initControl();
    }

    public void initControl(){
        mTitle.setText("收支明细");
        imgMessage.setVisibility(View.GONE);
        // The Handler belongs to the main thread, so 300 ms later setRefreshing runs there.
        // Through the listener installed by initPush, that refresh calls onPullDownToRefresh for
        // the first load.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                mTransactionList.setRefreshing();
                return true;
            }
        });
        handler.sendEmptyMessageDelayed(0, 300);
        // initPush runs at once, well before the delayed message, so the refresh listener is
        // already in place when setRefreshing fires.
        initPush();
    }

    /**
     * Page numbers start at 1; pull-down resets to 1 and pull-up adds one before the request is
     * sent.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Set to false by both pull callbacks before each request, including the first automatic
     * refresh.
     */
    boolean isFrist = true;
    /**
     * 获取收支明细
     */
    public void getUserPayments() {
        // The request body looks like {"pageindex":2,"pagesize":10} for the first pull-up after a
        // page-1 load.
        JSONObject object = new JSONObject();
        object.put("pageindex",pageIndex);
        object.put("pagesize",pageSize);
        httpUtil.getJson("accountdetail/get", object.toJSONString(), new LoggingCallback<UserPaymentsBean>() {
            @Override
            public void onSuccess(UserPaymentsBean result) {
                if (mTransactionList != null) {
                    // Ends the pull spinner whether the server reports success or an error.
                    mTransactionList.onRefreshComplete();
                }

                if (result.ret == 0) {
                    List<UserPaymentsInfo> list = result.data.list;
                    if (list.size() > 0) {
                        mTransactionList.setVisibility(View.VISIBLE);
                        mTransactionLayout.setVisibility(View.GONE);
                        // Page 1 replaces all rows, which happens on a pull-down, and later pages
                        // are appended.
                        if (mRecordAdapter == null) {
                            mRecordAdapter = new TransactionRecordAdapter(TransactionRecordActivity.this, list);
                            mTransactionList.setAdapter(mRecordAdapter);
                        } else {
                            if (pageIndex == 1) {
                                mRecordAdapter.replaceAll(list);
                            }
                            else{
                                mRecordAdapter.addAll(list);
                            }
                        }
                    } else {
                        // The empty-state layout is shown only for page 1 after a pull has set
                        // isFrist to false.
                        if(!isFrist && pageIndex == 1){
                            mTransactionList.setVisibility(View.GONE);
                            mTransactionLayout.setVisibility(View.VISIBLE);
                        }
                        // Example: an empty reply for page 3 sets pageIndex back to 2, so the next
                        // pull-up asks for page 3 again instead of 4.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                    }
                } else {
                    mOtherUtils.showToast(result.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // The same rollback on a failed request; page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                if (mTransactionList != null) {
                    mTransactionList.onRefreshComplete();
                }
            }
        });
    }
    private void initPush() {
        // BOTH turns on pull-down refresh at the top and pull-up loading at the bottom.
        mTransactionList.setMode(PullToRefreshBase.Mode.BOTH);
        mTransactionList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The header's last-updated label shows the current date and time in abbreviated
                // form.
                String label = DateUtils.formatDateTime(TransactionRecordActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                isFrist= false;
                pageIndex = 1;
                getUserPayments();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // getLoadingLayoutProxy(false, true) sets the labels only on the bottom (load
                // more) layout.
                mTransactionList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
                mTransactionList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
                mTransactionList.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(
                        R.string.release_to_load));
                isFrist= false;
                // Advanced before the request; the callbacks undo it when the page is empty or
                // fails.
                pageIndex++;
                    getUserPayments();
            }
        });
    }
    @OnClick({ R.id.imgback})
    public void LayoutClick(View v) {
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;

        }
    }
}
