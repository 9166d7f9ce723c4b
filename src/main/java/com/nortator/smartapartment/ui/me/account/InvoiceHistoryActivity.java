/*
 * Shows the user's invoice history as a paged list that loads more rows on pull-up and reloads
 * from the first page on pull-down. After binding the views, initControl schedules an automatic
 * refresh and registers the refresh listener. Each pull adjusts pageIndex and calls
 * getInvoiceHistory, whose callback either creates the adapter, replaces its rows for page 1, or
 * appends later pages. pageIndex is the state shared between the listener and the callback, and a
 * failed request rolls it back. Tapping a row opens InvoiceHistoryDetailActivity with that row's
 * record.
 */
package com.nortator.smartapartment.ui.me.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.me.account.InvoiceHistoryAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.entity.me.InvoiceHistoryBean;
import com.nortator.smartapartment.entity.me.InvoiceHistoryInfo;
import com.nortator.smartapartment.http.LoggingCallback;

import java.util.HashMap;
import java.util.List;

public class InvoiceHistoryActivity extends BaseActivity {

	@Bind(R.id.title)
	TextView mTitle;
	@Bind(R.id.imgmessage)
	ImageView imgMessage;
	@Bind(R.id.tip)
	TextView mTip;
	@Bind(R.id.history_list)
	PullToRefreshListView mHistoryList;

	/**
	 * Created from the first non-empty page and reused after that. While it is still null, the
	 * callback treats the screen as having shown no rows yet.
	 */
	InvoiceHistoryAdapter mInvoiceHistoryAdapter;
	//数据页
	private int pageIndex = 1;
	//每页条数
	private int pageSize = 10;
	boolean isFrist = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invoice_history);
		ButterKnife.bind(this);
		initControl();
	}

	public void initControl() {
		mTitle.setText("开票历史");
		imgMessage.setVisibility(View.GONE);
		// Puts the list into its refreshing state 300 ms after setup. Besides this,
		// getInvoiceHistory is called only from the refresh callbacks.
		new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				mHistoryList.setRefreshing();
				return true;
			}
		}).sendEmptyMessageDelayed(0, 300);
		// Runs synchronously, so the refresh listener is already registered by the time the
		// delayed message is handled.
		initPush();
	}

	/**
	 * 获取开票历史
	 */
	public void getInvoiceHistory() {
		// Both paging values go out as form fields with every request, for example pageindex 3 and
		// pagesize 10 for the third page.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("pageindex", pageIndex);
		map.put("pagesize", pageSize);
		httpUtil.postFormData("userinvoice/get", map, new LoggingCallback<InvoiceHistoryBean>() {

			@Override
			public void onSuccess(InvoiceHistoryBean data) {
				// Stops the refresh indicator before the result is checked, so it ends whether or
				// not ret reports success.
				mHistoryList.onRefreshComplete();
				if (data.ret == 0) {
					List<InvoiceHistoryInfo> datas = data.data.list;
					// For example, pulling up to page 2 with 4 new rows appends them. An empty
					// page 2 leaves the existing rows as they are, while an empty page 1 replaces
					// the list with the tip text.
					if (datas.size() > 0) {
						mHistoryList.setVisibility(View.VISIBLE);
						mTip.setVisibility(View.GONE);
						if (mInvoiceHistoryAdapter == null) {
							mInvoiceHistoryAdapter = new InvoiceHistoryAdapter(InvoiceHistoryActivity.this, datas);
							mHistoryList.setAdapter(mInvoiceHistoryAdapter);
							mHistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
									Intent intent = new Intent();
									// The click position is reduced by one before indexing the
									// adapter, so position 1 selects its first record. The extra
									// key must match the one read by InvoiceHistoryDetailActivity.
									intent.putExtra("InvoiceHistoryInfo", mInvoiceHistoryAdapter.getInvoiceHistoryInfo(position - 1));
									intent.setClass(InvoiceHistoryActivity.this, InvoiceHistoryDetailActivity.class);
									startActivity(intent);
								}
							});
						} else if (pageIndex == 1) {
							mInvoiceHistoryAdapter.replaceAll(datas);
						} else {
							mInvoiceHistoryAdapter.addAll(datas);
						}
					} else if (pageIndex == 1 || mInvoiceHistoryAdapter == null) {
						mHistoryList.setVisibility(View.GONE);
						mTip.setVisibility(View.VISIBLE);
					}

				} else {
					// A non-zero ret counts as a failure reported by the server, and its message
					// is shown as a toast.
					mOtherUtils.showToast(data.msg);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				mHistoryList.onRefreshComplete();
				// Rolls back the increment made by pull-up, so the next pull-up asks for the same
				// page again. For example, a failed page 3 resets pageIndex to 2, and the next
				// pull-up requests 3. Page 1 never drops below 1.
				if (pageIndex > 1) {
					pageIndex--;
				}

			}
		});

	}

	private void initPush() {
		mHistoryList.setMode(PullToRefreshBase.Mode.BOTH);
		mHistoryList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Stamps the header with the current date and time as the last-updated label, then
				// restarts paging from page 1.
				String label = DateUtils.formatDateTime(InvoiceHistoryActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				isFrist = false;
				pageIndex = 1;
				getInvoiceHistory();
			}


			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// These labels are set on the end loading layout (start false, end true), which is
				// the one shown while pulling up.
				mHistoryList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
				mHistoryList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
				mHistoryList.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
				isFrist = false;
				pageIndex++;
				getInvoiceHistory();
			}
		});
	}

	@OnClick(R.id.imgback)
	public void LayoutClick(View view) {
		switch (view.getId()) {
			case R.id.imgback:
				finish();
				break;
		}
	}
}
