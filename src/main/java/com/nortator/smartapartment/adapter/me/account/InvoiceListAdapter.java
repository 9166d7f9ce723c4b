/*
 * Lists invoiceable orders with a checkbox on each row for choosing which ones to include. getView
 * shows each InvoiceListInfo's order number, formatted time and colored amount. It also tags the
 * checkbox with its position and routes the checkbox's clicks back to this adapter. onClick
 * records the new state in mCheckedArray and then calls the getInvoiceId hook with the order.
 * setAllCheck ticks or clears every row at once, and replaceAll drops all selections along with
 * the old data.
 */
package com.nortator.smartapartment.adapter.me.account;

import android.content.Context;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.me.InvoiceListInfo;
import com.nortator.smartapartment.utils.DateUtils2;
import com.nortator.smartapartment.utils.FormatUtils;

import java.util.List;

/**
 * 开发票适配器
 */
public class InvoiceListAdapter extends BaseAdapter implements View.OnClickListener {

	Context mContext;

	List<InvoiceListInfo> mListData;

	LayoutInflater mInflater;

	FormatUtils mTypeUtils;

	/**
	 * Checked flags are keyed by row position, not by item. Appending data keeps the old flags at
	 * the same positions; replacing data clears them.
	 */
	private SparseBooleanArray mCheckedArray;

	public boolean flag = false;

	public InvoiceListAdapter(Context context, List<InvoiceListInfo> list) {
		this.mContext = context;
		this.mListData = list;
		mInflater = LayoutInflater.from(mContext);
		mTypeUtils = FormatUtils.getInstance(mContext);
		mCheckedArray = new SparseBooleanArray();
	}

	public void addAll(List<InvoiceListInfo> data) {
		if (data != null) {
			mListData.addAll(data);
		}
		notifyDataSetChanged();
	}

	public void replaceAll(List<InvoiceListInfo> data) {
		if (data != null) {
			CleanData();
			mCheckedArray.clear();
			mListData.addAll(data);
			notifyDataSetChanged();
		}
	}

	public void CleanData() {
		mListData.clear();
	}

	@Override
	public int getCount() {
		return mListData != null ? mListData.size() : 0;
	}

	@Override
	public InvoiceListInfo getItem(int position) {
		return mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void onClick(View v) {
		// Only Integer tags are accepted. Anything else yields -1 and the click is ignored, so the
		// tag set in getView is what ties a checkbox to its row.
		final Object tag = v.getTag();
		final int position = tag == null || !(v.getTag() instanceof Integer) ? -1
				: (Integer) tag;
		if (position < 0) {
			return;
		}
		InvoiceListInfo mInfo = getItem(position);

		switch (v.getId()) {
			// The checkbox has already toggled itself when the click arrives, so isChecked is the
			// new state. That state is stored before getInvoiceId runs.
			case R.id.choose :
				CheckBox cb = (CheckBox) v;
				setChildCheck(position, cb.isChecked());
				getInvoiceId(position, cb.isChecked(), mInfo);
				break;

			default :
				break;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.list_invoice_item, parent,
					false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		holder.mNumber.setText(mListData.get(position).ordernumber);
		holder.mDateTime.setText(DateUtils2.formatDateSecond(Long.valueOf(mListData
				.get(position).createtime)));
		String text = "<font color='#FFC000'>"
				+ mTypeUtils.formatMoney(mListData.get(position).payamount)
				+ "</font><font color='#646464'> 元</font>";
		holder.mMoney.setText(Html.fromHtml(text));
		// The position tag and the checked state are reapplied on every bind, because a recycled
		// checkbox still carries the previous row's values.
		holder.mChoose.setTag(position);
		holder.mChoose.setChecked(isChecked(position));
		holder.mChoose.setOnClickListener(this);
		convertView.setTag(holder);
		return convertView;
	}

	public void setChildCheck(int childPos, boolean check) {
		mCheckedArray.put(childPos, check);
	}

	public boolean isChecked(int childPos) {
		// SparseBooleanArray.get returns false for a key that was never set, so rows that were
		// never clicked show as unchecked.
		return mCheckedArray.get(childPos);
	}

	// 全选
	// 全不选

	public void setAllCheck(boolean check) {
		// The loop covers whichever is larger, the row count or the number of stored keys, so
		// every visible row is set. For 5 rows and 2 stored keys, it writes keys 0 to 4.
		int count = mCheckedArray.size() < getCount() ? getCount()
				: mCheckedArray.size();
		for (int i = 0; i < count; i++) {
			mCheckedArray.put(i, check);
		}

		notifyDataSetChanged();
	}

	/**
	 * An empty hook called after each checkbox click with the row position, its new checked state
	 * and the row's item. Because it is public and not final, a subclass can override it to
	 * collect the chosen invoices.
	 */
	public void getInvoiceId(int position, boolean isCheck,
			InvoiceListInfo mInfo) {
	}

	static class ViewHolder {
		@Bind(R.id.number)
		TextView mNumber;
		@Bind(R.id.datetime)
		TextView mDateTime;
		@Bind(R.id.money)
		TextView mMoney;
		@Bind(R.id.choose)
		CheckBox mChoose;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
