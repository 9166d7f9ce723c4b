/*
 * Shows service query records, one row per ServiceQueryList entry, with the entry's zhuangtai text
 * as status and its ApplyDate as service time. Rows reuse a ButterKnife-bound ViewHolder stored in
 * the view's tag.
 */
package com.nortator.smartapartment.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.me.ServiceQueryList;

import java.util.List;

public class MyServiceAdapter extends BaseAdapter {
	private Context mcontext;
	private LayoutInflater mInflater;
	List<ServiceQueryList> QueryList;

	public MyServiceAdapter(Context mContext,
		List<ServiceQueryList> QueryList) {
		this.mcontext = mContext;
		// The list is held by reference, and its size and entries are read on each call, so caller
		// changes show after notifyDataSetChanged.
		this.QueryList = QueryList;
		mInflater = LayoutInflater.from(mcontext);

	}

	@Override
	public int getCount() {
		return QueryList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the record.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(
				R.layout.list_progressservicequery_item,
				parent,
				false
			);
			holder = new ViewHolder(convertView);
			
			convertView.setTag(holder);
		}

		// Both texts are set on every bind, which overwrites anything left in a recycled row.
		holder.status.setText(
			QueryList.get(position).zhuangtai
		);
		holder.servicetime.setText(
			QueryList.get(position).ApplyDate
		);

		return convertView;
	}

	class ViewHolder {

		@Bind(R.id.status)
		TextView status;
		@Bind(R.id.servicetime)
		TextView servicetime;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);

		}
	}
}
