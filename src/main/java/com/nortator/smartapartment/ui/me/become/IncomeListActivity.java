/*
 * Shows a paged income list with summary totals, loaded from the payofftable/get_list endpoint.
 * onCreate binds the views and sends the first request for page 1. The pull-to-refresh listener
 * then resets or advances pageIndex and calls getIncomeData again. The callback fills the summary
 * labels, builds the adapter from the first non-empty page, and after that replaces or appends
 * rows. It rolls pageIndex back when a pull-up fails or returns nothing, so the listener must set
 * pageIndex and isMore before each request.
 */
package com.nortator.smartapartment.ui.me.become;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.nortator.smartapartment.adapter.me.become.IncomeListAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.entity.me.become.LandLordIncomeBean;
import com.nortator.smartapartment.entity.me.become.LandLordIncomeInfo;
import com.nortator.smartapartment.http.LoggingCallback;

import java.util.List;

public class IncomeListActivity extends BaseActivity {
	@Bind(R.id.imgmessage)
	ImageView imgMessage;
	@Bind(R.id.title)
	TextView mTitle;
	@Bind(R.id.total)
	TextView mTotal;
	@Bind(R.id.no_pay)
	TextView mNoPay;
	@Bind(R.id.times)
	TextView mTimes;
	@Bind(R.id.tip)
	TextView mTip;
	@Bind(R.id.income_list)
	PullToRefreshListView mIncomeList;
	IncomeListAdapter mIncomeDetailAdapter;
	/**
	 * pageIndex is 1-based and names the page the current request asks for; pageSize is sent
	 * unchanged as 10.
	 */
	private int pageIndex = 1, pageSize = 10;
	/**
	 * isMore becomes true on a pull-up and stays true until the next pull-down; the failure paths
	 * use it to undo the pull-up increment.
	 */
	boolean isMore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_income_list);
		ButterKnife.bind(this);
		initControl();
	}

	public void initControl() {
		mTitle.setText("收益明细");
		imgMessage.setVisibility(View.GONE);
		// The first load runs before the refresh listener is attached, with pageIndex 1 and isMore
		// false.
		getIncomeData();
		initPush();

	}

	private void initPush() {
		// BOTH lets a pull-down reload page 1 and a pull-up fetch the next page.
		mIncomeList.setMode(PullToRefreshBase.Mode.BOTH);
		mIncomeList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(IncomeListActivity.this, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				isMore = false;
				pageIndex = 1;
				getIncomeData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				mIncomeList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
				mIncomeList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
				mIncomeList.getLoadingLayoutProxy(false, true)
						.setReleaseLabel(getString(R.string.release_to_load));
				isMore = true;
				// Example: after two pull-ups the request asks for page 3; if it fails or comes
				// back empty, the callback sets pageIndex back to 2, so the next pull-up asks for
				// page 3 again.
				pageIndex++;
				getIncomeData();
			}
		});
	}

	public void getIncomeData() {
		JSONObject params = new JSONObject();
		params.put("pageindex", pageIndex);
		params.put("pagesize", pageSize);
		httpUtil.getJson("payofftable/get_list", params.toJSONString(), new LoggingCallback<LandLordIncomeBean>() {
			@Override
			public void onSuccess(LandLordIncomeBean object) {
				// The refresh spinner is stopped before the result is examined, so it ends
				// whatever ret is.
				mIncomeList.onRefreshComplete();
				if (object.ret == 0) {
					List<LandLordIncomeInfo> incomeList = object.data.list;
					// The summary labels are rewritten from every successful page, not only from
					// the first.
					mTotal.setText(typeUtils.formatMoney(object.data.totalrevenue) + "元");
					mNoPay.setText(typeUtils.formatMoney(object.data.unsettledincome) + "元");
					mTimes.setText(object.data.earningsnumber + "次");
					if (incomeList.size() > 0) {
						mIncomeList.setVisibility(View.VISIBLE);
						mTip.setVisibility(View.GONE);
						// The adapter is built from whichever page first returns rows; later
						// non-empty pages reuse it.
						if (mIncomeDetailAdapter == null) {
							mIncomeDetailAdapter = new IncomeListAdapter(IncomeListActivity.this, incomeList);
							mIncomeList.setAdapter(mIncomeDetailAdapter);
							mIncomeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> adapterView, android.view.View view, int i,
										long l) {
									Intent intent = new Intent();
									// the pull-to-refresh header occupies position 0
									intent.putExtra("IncomeId",
											mIncomeDetailAdapter.getIncomeId(i - 1));
									intent.setClass(IncomeListActivity.this, IncomeDetailActivity.class);
									startActivity(intent);

								}
							});
						} else {
							// Page 1 comes from a pull-down, so the old rows are dropped; any
							// other page is appended.
							if (pageIndex == 1) {
								mIncomeDetailAdapter.replaceAll(incomeList);
							} else {
								mIncomeDetailAdapter.addAll(incomeList);
							}

						}
					} else if (pageIndex > 1) {
						// No further records: keep the loaded pages and step back to the last one.
						pageIndex--;
					} else {
						// Only an empty first page hides the list and shows the tip view.
						mIncomeList.setVisibility(View.GONE);
						mTip.setVisibility(View.VISIBLE);
					}
				} else {
					// A non-zero ret after a pull-up undoes the increment; after a pull-down
					// pageIndex is already 1 and is left alone.
					if (isMore) {
						pageIndex--;
					}
					mOtherUtils.showToast(object.msg);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				// A failed request is treated like a rejected page: the pull-up increment is
				// undone so the same page can be asked for again.
				if (isMore) {
					pageIndex--;
				}
				mIncomeList.onRefreshComplete();
			}
		});
	}

	@OnClick({ R.id.imgback })
	public void LayoutClick(View v) {
		switch (v.getId()) {
		case R.id.imgback:
			this.finish();
			break;
		}
	}

}
