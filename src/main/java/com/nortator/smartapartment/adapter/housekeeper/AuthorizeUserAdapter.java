/*
 * Lists authorized users, each row showing a masked phone number, an end time and a delete
 * control. Data lives in the list given to the constructor, which addAll, replaceAll and CleanData
 * change in place. getView recycles rows through a tagged ViewHolder and attaches a fresh click
 * listener on every bind, which hands the row's item to DeletePerson.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.feezu.liuli.timeselector.Utils.TextUtil;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.CustomTextView;
import com.nortator.smartapartment.entity.housekeeper.AuthorizeUserInfo;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.List;

public class AuthorizeUserAdapter extends BaseAdapter {
	Context mContext;
	List<AuthorizeUserInfo> mListData;
	LayoutInflater mInflater;
	ImageUtils2 mImageUtils;

	public AuthorizeUserAdapter(Context mContext,
			List<AuthorizeUserInfo> mListData) {
		this.mContext = mContext;
		this.mListData = mListData;
		mInflater = LayoutInflater.from(mContext);
		mImageUtils = ImageUtils2.getInstance(mContext);
	}
	public void addAll(List<AuthorizeUserInfo> mListData){
		if(mListData!=null){
			this.mListData.addAll(mListData);
		}
		notifyDataSetChanged();
	}

	
	public void replaceAll(List<AuthorizeUserInfo> mListData){
		if(mListData!=null){
			CleanData();
			this.mListData.addAll(mListData);
			notifyDataSetChanged();
		}
	}
	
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
			convertView = mInflater.inflate(R.layout.list_authorize_user_item,
					parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		// Declared final so the anonymous click listener can capture the item shown at this
		// position when the row was bound.
		final AuthorizeUserInfo item = mListData.get(position);
		// Keeps the first three characters and everything from index seven, so 12345678901 becomes
		// 123****8901. This assumes at least seven characters, because substring throws on shorter
		// values.
		if (!TextUtil.isEmpty(item.phone)) {
			// mask the middle digits of the phone number
			holder.mPhone.setText(item.phone.substring(0, 3)+"****"+item.phone.substring(7, item.phone.length()));
		} else {
			// Clearing matters because a recycled row would otherwise still show the previous
			// user's number.
			holder.mPhone.setText("");
		}
		holder.txt_end_time.setText(item.endtime);

		// Replacing the listener on each bind stops a recycled row from acting on the item it
		// showed before.
		holder.mDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DeletePerson(item);
			}
		});

		return convertView;
	}
	
	public void DeletePerson(AuthorizeUserInfo item){
		
	}
	
	static class ViewHolder {
		@Bind(R.id.phone)
		TextView mPhone;
		@Bind(R.id.delete)
		CustomTextView mDelete;
		@Bind(R.id.txt_end_time)
		TextView txt_end_time;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
