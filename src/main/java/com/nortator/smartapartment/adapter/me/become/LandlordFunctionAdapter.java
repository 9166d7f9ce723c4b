/*
 * Feeds a grid of landlord setup tiles. mListData holds the titles, and mLandlordInfo holds a
 * LandlordBecomeInfo at each matching index. getView decides each tile's meaning by position
 * alone: 0 is phone, 1 is head picture, 2 is real-name check and 3 is receiving account. From the
 * matching flags it sets the icon, the content text and whether the status image shows; positions
 * past 3 get only their title. The count comes from the title list, so mLandlordInfo needs at
 * least as many entries or get(position) throws.
 */
package com.nortator.smartapartment.adapter.me.become;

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
import com.nortator.smartapartment.entity.me.become.LandlordBecomeInfo;

import java.util.List;

public class LandlordFunctionAdapter extends BaseAdapter {
	Context mContext;
	List<String> mListData;
	List<LandlordBecomeInfo> mLandlordInfo;
	LayoutInflater mInflater;

	public LandlordFunctionAdapter(Context context, List<String> listData,
			List<LandlordBecomeInfo> listData2) {
		mContext = context;
		mListData = listData;
		mLandlordInfo = listData2;

		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Both lists must be non-null before either grows, which keeps their indices aligned. The
	 * notice is sent even when nothing is added.
	 */
	public void addAll(List<String> newList, List<LandlordBecomeInfo> newList2) {
		if (null != newList && null != newList2) {
			mListData.addAll(newList);
			mLandlordInfo.addAll(newList2);
		}
		notifyDataSetChanged();
	}

	/**
	 * Only replaces when both lists are non-null, clearing both lists first so they stay
	 * index-aligned.
	 */
	public void replaceAll(List<String> newList, List<LandlordBecomeInfo> newList2) {
		if (null != newList && null != newList2) {
			CleanData();
			mListData.addAll(newList);
			mLandlordInfo.addAll(newList2);
			notifyDataSetChanged();
		}
	}

	/**
	 * Both lists are cleared together so that positions still pair titles with info. No change
	 * notice is sent here.
	 */
	public void CleanData() {
		this.mListData.clear();
		this.mLandlordInfo.clear();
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
		ViewHolder holder;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(
					R.layout.grid_landlord_function_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		String title = mListData.get(position);
		// The info list is read at the same position as the title, which relies on the two lists
		// staying aligned.
		LandlordBecomeInfo info = mLandlordInfo.get(position);

		holder.mTitle.setText(title);

		if (position == 0) {
			// The null check comes before equals. A phonestatus of "1" marks the phone as added.
			if (null != info.phonestatus && info.phonestatus.equals("1")) {
				holder.mLogo.setImageResource(R.mipmap.landlord_mobile_h);
				// A number of 11 or more characters keeps its first three and last three digits.
				// For example, "12345678901" becomes "+86 123*****901". Shorter numbers are fully
				// masked.
				if (info.phone.length() >= 11) {
					holder.mContent.setText("+86 "
							+ info.phone.substring(0, 3)
							+ "*****"
							+ info.phone.substring(info.phone.length() - 3,
									info.phone.length()));
				} else
					holder.mContent.setText("+86 *********");
				// The status image appears only when the item is complete, and is hidden
				// otherwise.
				holder.mStatus.setVisibility(View.VISIBLE);
			} else {
				holder.mLogo.setImageResource(R.mipmap.landlord_mobile_n);
				holder.mContent.setText("未添加");
				holder.mStatus.setVisibility(View.GONE);
			}
		} else if (position == 1) {
			// A logostatus of "1" means a head picture has been uploaded.
			if (null != info.logostatus && info.logostatus.equals("1")) {
				holder.mLogo.setImageResource(R.mipmap.landlord_head_h);
				holder.mContent.setText("已上传");
				holder.mStatus.setVisibility(View.VISIBLE);
			} else {
				holder.mLogo.setImageResource(R.mipmap.landlord_head_n);
				holder.mContent.setText("未上传");
				holder.mStatus.setVisibility(View.GONE);
			}
		} else if (position == 2) {
			// A ustatus of "1" means a real-name request exists. status 0 is pending, 1 is
			// verified with the status image shown, and 2 is rejected; any other status matches no
			// case.
			if (null != info.ustatus && info.ustatus.equals("1")) {
				switch (info.status) {
				case 0:
					holder.mLogo.setImageResource(R.mipmap.real_name_n);
					holder.mContent.setText("待审核");
					holder.mStatus.setVisibility(View.GONE);
					break;
				case 1:
					holder.mLogo.setImageResource(R.mipmap.real_name_h);
					holder.mContent.setText("已认证");
					holder.mStatus.setVisibility(View.VISIBLE);
					break;
				case 2:
					holder.mLogo.setImageResource(R.mipmap.real_name_n);
					holder.mContent.setText("审核不通过");
					holder.mStatus.setVisibility(View.GONE);
					break;
				}
			} else {
				holder.mLogo.setImageResource(R.mipmap.real_name_n);
				holder.mContent.setText("未认证");
				holder.mStatus.setVisibility(View.GONE);
			}
		} else if (position == 3) {
			// An astatus of "1" means a receiving account has been added.
			if (null != info.astatus && info.astatus.equals("1")) {
				holder.mLogo.setImageResource(R.mipmap.receivables_h);
				holder.mContent.setText("已添加");
				holder.mStatus.setVisibility(View.VISIBLE);
			} else {
				holder.mLogo.setImageResource(R.mipmap.receivables_n);
				holder.mContent.setText("未添加");
				holder.mStatus.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	/**
	 * mStatus is an ImageView that is only switched between VISIBLE and GONE; its image is never
	 * changed.
	 */
	static class ViewHolder {
		@Bind(R.id.title)
		TextView mTitle;
		@Bind(R.id.content)
		TextView mContent;
		@Bind(R.id.logo)
		ImageView mLogo;
		@Bind(R.id.status)
		ImageView mStatus;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
