/*
 * Lists deposit records from the given list of UserDepositInfo. Each row shows the description,
 * the signed amount and the formatted creation time. addAll appends and refreshes, replaceAll
 * swaps the contents in place, and getView recycles rows through a ViewHolder stored in the view's
 * tag.
 */
package com.nortator.smartapartment.adapter.me.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.me.UserDepositInfo;
import com.nortator.smartapartment.utils.DateUtils2;

import java.util.List;

/**
 * 押金记录适配器
 */
public class MyDepositAdapter extends BaseAdapter {

	Context mContext;

	List<UserDepositInfo> mListData;

	LayoutInflater mInflater;

	public MyDepositAdapter(Context context, List<UserDepositInfo> list) {
		this.mContext = context;
		this.mListData = list;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * A null argument leaves the list unchanged, but the view is still told to refresh.
	 */
	public void addAll(List<UserDepositInfo> data) {
		if (data != null) {
			mListData.addAll(data);
		}
		notifyDataSetChanged();
	}

	/**
	 * Null is ignored without a refresh. Otherwise the same list object is cleared and refilled.
	 */
	public void replaceAll(List<UserDepositInfo> data) {
		if (data != null) {
			CleanData();
			mListData.addAll(data);
			notifyDataSetChanged();
		}
	}

	public void CleanData() {
		mListData.clear();
	}

	@Override
	public int getCount() {
		return mListData.size();
	}

	@Override
	public Object getItem(int position) {
		return mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.list_deposit_item, parent,
					false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		final UserDepositInfo mDeposit = mListData.get(position);

		holder.mTitle.setText(mDeposit.description);
		// A type of 0 is shown in Light_green with a plus sign. Every other type is shown in
		// period_money with a minus sign, so a deposit of 500 reads either +500 or -500.
		if (mDeposit.type == 0) {
			holder.mMoney.setTextColor(mContext.getResources().getColor(
					R.color.Light_green));
			holder.mMoney.setText("+" + mDeposit.deposit);
		} else {
			holder.mMoney.setTextColor(mContext.getResources().getColor(
					R.color.period_money));
			holder.mMoney.setText("-" + mDeposit.deposit);
		}

		// createtime goes through Long.valueOf before DateUtils2.formatDateSecond turns it into
		// the displayed date and time.
		holder.mDateTime.setText(DateUtils2.formatDateSecond(Long.valueOf(mDeposit.createtime)));

		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.title)
		TextView mTitle;
		@Bind(R.id.datetime)
		TextView mDateTime;
		@Bind(R.id.money)
		TextView mMoney;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
