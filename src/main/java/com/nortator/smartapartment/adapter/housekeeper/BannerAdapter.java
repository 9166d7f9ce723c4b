/*
 * Serves a fixed array of drawable resource ids as banner pages that repeat without end. The count
 * reports a huge size, and every position wraps back into the array by remainder, so scrolling
 * past the last image returns to the first.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.common.Const;

public class BannerAdapter extends BaseAdapter implements Const{

	private LayoutInflater mInflater;
	private int count;
	private Context mContext;
	private int mImageArray[];

	public BannerAdapter(Context mContext, int ImageArray[]) {
		this.mContext = mContext;
		mImageArray = ImageArray;
		mInflater = LayoutInflater.from(mContext);

		// A null array fails here; an empty one gives a count of zero.
		count = mImageArray.length;
	}

	// effectively endless so the banner can loop
	@Override
	public int getCount() {
		return count > 0 ? Integer.MAX_VALUE : 0;
	}

	@Override
	public Object getItem(int position) {
		// With three images, position 7 maps to 7 % 3 = 1, the second image. With a count of zero
		// this divides by zero, so it relies on getCount returning zero to keep callers away.
		return mImageArray[position % count];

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
					R.layout.list_refined_banner_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		holder.ImgBanner.setImageResource(mImageArray[position % count]);
		return convertView;
	}

	class ViewHolder {
		@Bind(R.id.banner)
		ImageView ImgBanner;
		
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
