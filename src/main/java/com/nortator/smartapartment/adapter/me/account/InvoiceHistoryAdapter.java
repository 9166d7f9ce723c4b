/*
 * Lists past invoice requests. The list passed in backs the adapter directly, and addAll and
 * replaceAll change it and refresh the view. getView maps each InvoiceHistoryInfo to a row showing
 * the paper or electronic type with its icon, the formatted creation time, a submitted or sent
 * status and the amount. Each row's ViewHolder captures the status view's original colors so that
 * a recycled row can be reset before a new status is applied.
 */
package com.nortator.smartapartment.adapter.me.account;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.me.InvoiceHistoryInfo;
import com.nortator.smartapartment.utils.DateUtils2;

import java.util.List;

/**
 * 发票历史适配器
 */
public class InvoiceHistoryAdapter extends BaseAdapter {

	Context mContext;

	List<InvoiceHistoryInfo> mListData;

	LayoutInflater mInflater;

	public InvoiceHistoryAdapter(Context context,
			List<InvoiceHistoryInfo> list) {
		this.mContext = context;
		this.mListData = list;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Appending null changes nothing, but the view is still told to refresh.
	 */
	public void addAll(List<InvoiceHistoryInfo> data) {
		if (data != null) {
			mListData.addAll(data);
		}
		notifyDataSetChanged();
	}

	/**
	 * A null list is ignored entirely, keeping the current rows and skipping the refresh.
	 * Otherwise the list given to the constructor is cleared and refilled in place.
	 */
	public void replaceAll(List<InvoiceHistoryInfo> data) {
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

	public InvoiceHistoryInfo getInvoiceHistoryInfo(int position) {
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
			convertView = mInflater.inflate(R.layout.list_invoice_history_item,
					parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		final InvoiceHistoryInfo mInfo = mListData.get(position);
		// An invoicetype of "0" selects the electronic icon and label. Any other value, including
		// an empty string, is shown as paper.
		if (mInfo.invoicetype.equals("0")) {// 电子发票
			holder.mType.setCompoundDrawablesWithIntrinsicBounds(mContext
					.getResources().getDrawable(R.mipmap.invoice_electronics),
					null, null, null);
			holder.mType.setText("电子发票");
		} else {
			holder.mType.setCompoundDrawablesWithIntrinsicBounds(mContext
					.getResources().getDrawable(R.mipmap.invoice_paper), null,
					null, null);
			holder.mType.setText("纸质发票");
		}
		holder.mDateTime.setText(DateUtils2.formatDateSecond(Long.valueOf(mInfo.createTime)));

		// The original colors are restored first because a recycled view may still carry the
		// highlight color from a row that was sent.
		holder.mStatus.setTextColor(holder.mStatusColors);
		// A null status and "1" both show as submitted. Every other value shows as sent, in the
		// new_car_phone color.
		if (mInfo.status == null) {
			holder.mStatus.setText("已提交");
		} else if(mInfo.status.equals("1")){
			holder.mStatus.setText("已提交");
		} else {
			holder.mStatus.setTextColor(mContext.getResources().getColor(
					R.color.new_car_phone));
			holder.mStatus.setText("已发出");
		}

		holder.mMoney.setText(mInfo.amount);

		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.type)
		TextView mType;
		@Bind(R.id.datetime)
		TextView mDateTime;
		@Bind(R.id.status)
		TextView mStatus;
		@Bind(R.id.money)
		TextView mMoney;
		ColorStateList mStatusColors;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
			// Captured once, after binding, so it holds the layout's default status colors rather
			// than any color that getView sets later.
			mStatusColors = mStatus.getTextColors();
		}
	}

}
