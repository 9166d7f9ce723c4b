/*
 * Shows a single income-detail row built from the order number and amount passed to the
 * constructor. There is no backing list, and getView reuses a tagged ViewHolder when a row is
 * recycled.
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

public class IncomeDetailAdapter extends BaseAdapter {
	Context mContext;
	LayoutInflater mInflater;
	String OrderNumber;
	String OrderMoney;

	public IncomeDetailAdapter(Context context, String number, String money) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		OrderNumber = number;
		OrderMoney = money;
	}

	@Override
	public int getCount() {
		// The count is fixed at one, so only position 0 is drawn.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// There is no item object behind the row, so null is returned.
		return null;
	}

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
			convertView = mInflater.inflate(
					R.layout.list_income_detail_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		// Position 0 plus one gives the serial text "1".
		holder.mSerialNumber.setText(String.valueOf(position + 1));
		holder.mNumber.setText(OrderNumber);
		// The amount is shown as given after the yuan sign, with no formatting.
		holder.mMoney.setText("￥" + OrderMoney);

		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.serial_number)
		TextView mSerialNumber;
		@Bind(R.id.number)
		TextView mNumber;
		@Bind(R.id.money)
		TextView mMoney;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
