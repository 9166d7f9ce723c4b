/*
 * Shows a product's comments as a paged pull-to-refresh list, filtered by one of four comment
 * types. onCreateView binds the views and reads the product id from the hosting
 * ShopGoodsDetailsActivity. It then starts a refresh, which runs the pull-down path. Pull-down
 * resets pageIndex to 1, pull-up raises it by one, and a filter click resets it and sets comtype.
 * All three paths call CommentData, whose callback replaces or extends the adapter's rows.
 * pageIndex, comtype and isFrist are shared between the listeners and that callback.
 */
package com.nortator.smartapartment.ui.rental.shop;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.shop.ShopCommentAdapter;
import com.nortator.smartapartment.base.BaseFragment;
import com.nortator.smartapartment.entity.housekeeper.shop.CommentBean;
import com.nortator.smartapartment.entity.housekeeper.shop.CommentList;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 商品详情点击全部评论
 *
 */

public class CommentDetailsFragment extends BaseFragment {

	@Bind(R.id.comment_list)
	PullToRefreshListView mCommentList;
	@Bind(R.id.tvtip)
	LinearLayout tvTip;

	/**
	 * comtype is the filter sent with every request: 0 all, 1 good, 2 middle, 3 bad, as set in
	 * LayoutClick. Both pull directions reuse it, so paging stays inside the chosen filter.
	 */
	int GeneralId, comtype = 0;
	/**
	 * pageIndex is 1-based and pageSize is the row count per request; CommentData turns them into
	 * a start offset.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	/**
	 * isFrist starts true and is set true by every filter click. Every pull, including the first
	 * automatic one, sets it to false, so only filter clicks show the loading dialog and swap
	 * between the list and the tip.
	 */
	boolean isFrist = true;

	ShopCommentAdapter mCommentAdapter;
	List<CommentList> CommentAllList;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_comment_details, container, false);
		ButterKnife.bind(this, view);
		GeneralId = ((ShopGoodsDetailsActivity) getActivity()).getGeneralId();
		// The 300 ms delay lets initPush below attach the refresh listener before setRefreshing
		// runs, so the first load goes through onPullDownToRefresh.
		new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				mCommentList.setRefreshing();
				return true;
			}
		}).sendEmptyMessageDelayed(0, 300);

		initPush();
		return view;
	}

	// 商品评论数据请求
	private void CommentData(int type) {
		if (isFrist) {
			mLoadingDialog.show(getActivity());
		}
		HashMap<String, Object> mHashMap = new HashMap<String, Object>();
		mHashMap.put("type", "GetProductCommentList");
		mHashMap.put("generalid", GeneralId);
		// Offset example: page 3 with pageSize 10 gives startid 20 and maxid 10.
		mHashMap.put("startid", (pageIndex - 1) * pageSize);
		mHashMap.put("maxid", pageSize);
		mHashMap.put("comtyep", type);
		httpUtil.postForm(mHashMap, new LoggingCallback<CommentBean>() {

			@Override
			public void onSuccess(CommentBean mData) {
				// When the login check fails, nothing below runs, including onRefreshComplete and
				// the dialog dismissal.
				if (!LoginHelper.checkLoginAndToken(getActivity(), mData.AuthTicket)) {
					return;
				}
				switch (mData.ret) {
				case 0:

					if (mData.obj != null) {
						CommentAllList = mData.obj.CommentList;
						if (CommentAllList.size() > 0) {
							if (isFrist) {
								tvTip.setVisibility(View.GONE);
								mCommentList.setVisibility(View.VISIBLE);
							}
							// The first non-empty page creates the adapter. Later pages replace
							// the rows when pageIndex is 1 and append them otherwise.
							if (mCommentAdapter == null) {
								mCommentAdapter = new ShopCommentAdapter(getActivity(), CommentAllList);
								mCommentList.setAdapter(mCommentAdapter);
								mCommentAdapter.notifyDataSetChanged();
								mCommentList.onRefreshComplete();
							} else {
								if (pageIndex == 1)
									mCommentAdapter.replaceAll(CommentAllList);
								else
									mCommentAdapter.addAll(CommentAllList);
							}
							mCommentList.onRefreshComplete();
							if (isFrist)

								mCommentList.getRefreshableView().setSelection(0);
						} else {
							// An empty page on a pull-up steps pageIndex back. For example, if
							// page 3 comes back empty, pageIndex returns to 2, and the next
							// pull-up asks for page 3 again.
							if (isFrist) {
								mCommentList.setVisibility(View.GONE);
								tvTip.setVisibility(View.VISIBLE);
							}
							if (pageIndex > 1)
								pageIndex -= 1;
							mCommentList.onRefreshComplete();
						}
					}
					break;
				default:
					break;
				}
				// This runs for every ret value, so the spinner also stops when ret is not 0.
				mCommentList.onRefreshComplete();

				if (mLoadingDialog != null) {
					mLoadingDialog.dismiss();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				super.onError(ex, isOnCallback);
				// A failed pull-up undoes its increment so the same page is requested next time.
				if (pageIndex > 1)
					pageIndex -= 1;
				mCommentList.onRefreshComplete();
				if (mLoadingDialog != null) {
					mLoadingDialog.dismiss();
				}
			}

		});

	}

	// 下拉刷新和上拉加载
	private void initPush() {

		// BOTH turns on pull-down for reload and pull-up for the next page.
		mCommentList.setMode(PullToRefreshBase.Mode.BOTH);
		mCommentList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

				String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				isFrist = false;
				pageIndex = 1;
				CommentData(comtype);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The arguments false, true select only the footer, so these labels apply to the
				// load-more gesture.
				mCommentList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
				mCommentList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
				mCommentList.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
				isFrist = false;
				pageIndex += 1;
				CommentData(comtype);

			}
		});
	}

	// 各种点击动作
	@OnClick({ R.id.all_comment, R.id.good_comment, R.id.middle_comment, R.id.bad_comment })
	public void LayoutClick(View view) {
		switch (view.getId()) {
		case R.id.all_comment:
			comtype = 0;
			pageIndex = 1;
			if (CommentAllList != null)
				CommentAllList.clear();
			isFrist = true;
			CommentData(comtype);
			break;
		case R.id.good_comment:
			comtype = 1;
			pageIndex = 1;
			if (CommentAllList != null)
				CommentAllList.clear();
			isFrist = true;
			CommentData(comtype);
			break;
		case R.id.middle_comment:
			comtype = 2;
			pageIndex = 1;
			if (CommentAllList != null)
				CommentAllList.clear();
			isFrist = true;
			CommentData(comtype);
			break;
		case R.id.bad_comment:
			comtype = 3;
			pageIndex = 1;
			if (CommentAllList != null)
				CommentAllList.clear();
			isFrist = true;
			CommentData(comtype);
			break;

		}
	}
}
