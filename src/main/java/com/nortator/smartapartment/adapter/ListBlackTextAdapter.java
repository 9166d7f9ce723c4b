/*
 * Feeds a list from a plain string array, one row per string. Each row inflates the black-text
 * item layout, and its text view is cached in a ViewHolder stored as the row's tag, so a recycled
 * row skips the lookup.
 */
package com.nortator.smartapartment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class ListBlackTextAdapter extends BaseAdapter {
	/**
	 * Stored by reference, not copied; its length is the row count, so a null array fails on the
	 * first getCount.
	 */
	String[] TextArray;
	Context mContext;
	LayoutInflater mInflater;

	public ListBlackTextAdapter(Context mContext, String[] TextArray) {
		this.mContext = mContext;
		this.TextArray = TextArray;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return TextArray.length;
	}

	@Override
	public Object getItem(int position) {
		return TextArray[position];
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids only stay meaningful while the array is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.list_black_text_item,
					parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		holder.mText.setText(TextArray[position]);
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.text)
		TextView mText;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
