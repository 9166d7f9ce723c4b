/*
 * Shows nearby service shops, each row giving a name, a logo image, a distance and a phone number.
 * The adapter keeps the list passed to its constructor and changes it in place through addAll,
 * replaceAll and CleanData, so those changes also appear in the caller's list. getView reuses rows
 * through a tagged ViewHolder and passes image loading to the ImageUtils2 instance.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.me.become.AroundServiceList;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.List;

public class AroundServiceAdapter extends BaseAdapter {
	Context mContext;
	ImageUtils2 mImageUtils;
	List<AroundServiceList> mListData;
	LayoutInflater mInflater;

	public AroundServiceAdapter(Context mContext,
			List<AroundServiceList> mListData) {
		this.mContext = mContext;
		this.mListData = mListData;
		mImageUtils = ImageUtils2.getInstance(mContext);
		mInflater = LayoutInflater.from(mContext);
	}
	/**
	 * Appends the new items and notifies even when the argument is null, which only redraws the
	 * unchanged data.
	 */
	public void addAll(List<AroundServiceList> mListData){
		if(mListData!=null){
			this.mListData.addAll(mListData);
		}
		notifyDataSetChanged();
	}

	
	/**
	 * Does nothing for a null argument, so the old rows stay; otherwise it clears, refills and
	 * notifies once.
	 */
	public void replaceAll(List<AroundServiceList> mListData){
		if(mListData!=null){
			CleanData();
			this.mListData.addAll(mListData);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Does not notify the view, so a caller using it alone must call notifyDataSetChanged itself.
	 */
	public void CleanData(){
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
            convertView = mInflater.inflate(
                    R.layout.list_around_service_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		// Concatenating with an empty string makes a null shop name appear as the text null rather
		// than failing.
		holder.mTitle.setText(""+mListData.get(position).shopname);
		mImageUtils.loadImage(mListData.get(position).picture, holder.imageLogo);
		holder.tvDistance.setText("距离您："+mListData.get(position).dist+"m");
		holder.tvPhone.setText("电话："+mListData.get(position).phone);
		return convertView;
	}

	static class ViewHolder {

		@Bind(R.id.title)
		TextView mTitle;
		@Bind(R.id.distance)
		TextView tvDistance;
		@Bind(R.id.phone)
		TextView tvPhone;
		@Bind(R.id.logo)
		ImageView imageLogo;


		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
