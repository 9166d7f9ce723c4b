/*
 * Lists landlord income records. It shares the caller's LandLordIncomeInfo list, which addAll and
 * replaceAll change in place. Each row shows the order number, the amount formatted through
 * FormatUtils, and createtime formatted by DateUtils2. Rows are recycled through a ViewHolder
 * stored as the view's tag.
 */
package com.nortator.smartapartment.adapter.me.become;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.me.become.LandLordIncomeInfo;
import com.nortator.smartapartment.utils.DateUtils2;
import com.nortator.smartapartment.utils.FormatUtils;

import java.util.List;

public class IncomeListAdapter extends BaseAdapter {
	Context mContext;
	List<LandLordIncomeInfo> mListData;
	LayoutInflater mInflater;
	FormatUtils mTypeUtils;

	public IncomeListAdapter(Context context, List<LandLordIncomeInfo> listData) {
		mContext = context;
		mListData = listData;
		mInflater = LayoutInflater.from(context);
		mTypeUtils = FormatUtils.getInstance(context);
	}

	/**
	 * A null list is skipped, but the change notice is still sent.
	 */
	public void addAll(List<LandLordIncomeInfo> newList) {
		if (null != newList)
			mListData.addAll(newList);
		notifyDataSetChanged();
	}

	/**
	 * A null list changes nothing and sends no notice.
	 */
	public void replaceAll(List<LandLordIncomeInfo> newList) {
		if (null != newList) {
			CleanData();
			mListData.addAll(newList);
			notifyDataSetChanged();
		}
	}

	/**
	 * Empties the shared list without telling the list view.
	 */
	public void CleanData() {
		this.mListData.clear();
	}

	@Override
	public int getCount() {
		return mListData.size();
	}

	@Override
	public Object getItem(int position) {
		return mListData.get(position);
	}

	/**
	 * Returns the id field of the record at this position, for use when a row is selected.
	 */
	public String getIncomeId(int position) {
		return mListData.get(position).id;
	}

	/**
	 * The id is the position, not the record's id; use getIncomeId for that.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.list_income_list_item,
					parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		LandLordIncomeInfo info = mListData.get(position);

		holder.mNumber.setText("编号：" + info.ordernumber);
		// The amount is formatted by FormatUtils.formatMoney and prefixed with the yuan sign.
		holder.mMoney.setText("￥" + mTypeUtils.formatMoney(info.amount));
		// createtime goes through Long.valueOf before DateUtils2.formatDateSecond turns it into
		// the shown text.
		holder.mDateTime.setText(DateUtils2.formatDateSecond(Long.valueOf(info.createtime)));

		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.number)
		TextView mNumber;
		@Bind(R.id.money)
		TextView mMoney;
		@Bind(R.id.datetime)
		TextView mDateTime;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
