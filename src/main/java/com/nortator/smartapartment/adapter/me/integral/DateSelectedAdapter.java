/*
 * Lists a fixed array of strings, one row each, and shows a check icon only on the row whose index
 * equals selectedPosition, which starts at 0 and is changed through setItemBackground.
 */
package com.nortator.smartapartment.adapter.me.integral;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortator.smartapartment.R;

public class DateSelectedAdapter extends BaseAdapter {

	Context context;
	String[] items;
	int selectedPosition = 0;

	public DateSelectedAdapter(Context context, String[] items) {
		this.context = context;
		this.items = items;
	
	}

	/**
	 * Only records the new index; rows reflect it the next time getView runs for them, for example
	 * after notifyDataSetChanged.
	 */
	public void setItemBackground(int position) {
	
		if (selectedPosition != position) {
			selectedPosition = position;

		}
		
		

	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DateItemHolder holder;
		// A fresh row is inflated and its two views are found once and kept in the tagged holder;
		// a recycled row reuses that holder.
		if (convertView == null) {
			holder = new DateItemHolder();
			convertView = View.inflate(context, R.layout.item_date_selected,
					null);
			convertView.setTag(holder);

			holder.yearText = (TextView) convertView.findViewById(R.id.year);
			holder.checkIcon = (ImageView) convertView
					.findViewById(R.id.imageView1);
		} else {
			holder = (DateItemHolder) convertView.getTag();
		}
		holder.yearText.setText(items[position]);
		// Visibility is set in both branches because a recycled row may still show the icon from
		// its previous position.
		if (selectedPosition == position) {
			 
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			
			holder.checkIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

	public class DateItemHolder {
		ImageView checkIcon;
		TextView yearText;

	}
}
