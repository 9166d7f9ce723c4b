/*
 * Shows a list of IncomeAndPayDetail entries, one row per entry, with type, date, balance and
 * amount. getView inflates item_icome_pay_detail once per new row and keeps its four text views in
 * a tagged IncomeItemHolder. On reuse it only refills those views from the entry at that position.
 */
package com.nortator.smartapartment.adapter.me.integral;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.me.integral.IncomeAndPayDetail;

import java.util.List;

/**
 * 类描述：收支对adapter
 */
public class IncomeAndPayAdapter extends BaseAdapter {
	Context context;
	List<IncomeAndPayDetail> listData;

	public IncomeAndPayAdapter(Context context, List<IncomeAndPayDetail> listData) {
		super();
		this.context = context;
		// The list is held by reference, so entries added through the caller's list appear once
		// the adapter is notified.
		this.listData = listData;
	}

	@Override
	public int getCount() {

		return listData.size();
	}

	@Override
	public Object getItem(int position) {

		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) { 
		IncomeItemHolder holder;
		if (convertView == null) {
			holder = new IncomeItemHolder();
			convertView = View.inflate(context,
					R.layout.item_icome_pay_detail, null);
			convertView.setTag(holder);

			holder.typeText = (TextView) convertView.findViewById(R.id.type);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.operationDate);
			holder.balanceText = (TextView) convertView
					.findViewById(R.id.balance);
			holder.moneyText = (TextView) convertView
					.findViewById(R.id.moneyChange);
		} else {
			holder = (IncomeItemHolder) convertView.getTag();
		}
		// The position stays below getCount, since the ListView asks only for rows within that
		// count.
		IncomeAndPayDetail detail=listData.get(position);
		holder.typeText.setText(detail.type);
		holder.dateText.setText(detail.date);
		// Concatenating with an empty string turns balance and number into text before setText.
		holder.balanceText.setText(detail.balance+"");
	
		holder.moneyText.setText(detail.number+"");
		return convertView;
	}

	public class IncomeItemHolder {
		TextView typeText;
		TextView dateText;
		TextView balanceText;
		TextView moneyText;

	}
}
