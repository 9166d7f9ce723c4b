/*
 * Backs a list of rental listings. It keeps the caller's RentInfo list by reference, so addAll,
 * replaceAll and CleanData change that same list. getView turns each entry into a recycled row
 * showing title, room number, rental type with room counts, a red price, a picture and a status
 * label. A ViewHolder is kept as each row's tag, so an inflated row is looked up once and reused.
 */
package com.nortator.smartapartment.adapter.me.become;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.rental.RentInfo;
import com.nortator.smartapartment.utils.FormatUtils;
import com.nortator.smartapartment.utils.ImageLoader;

import java.util.List;

public class HouseManagerAdapter extends BaseAdapter {
	Context mContext;
	List<RentInfo> mListData;
	LayoutInflater mInflater;
	FormatUtils typeConversionUtils;

	public HouseManagerAdapter(Context context, List<RentInfo> listData) {
		mContext = context;
		mListData = listData;
		mInflater = LayoutInflater.from(context);
		typeConversionUtils = FormatUtils.getInstance(context);
	}

	/**
	 * A null list adds nothing, but notifyDataSetChanged is still called.
	 */
	public void addAll(List<RentInfo> newList) {
		if (null != newList)
			mListData.addAll(newList);
		notifyDataSetChanged();
	}

	/**
	 * Unlike addAll, a null list leaves the data untouched and sends no change notice.
	 */
	public void replaceAll(List<RentInfo> newList) {
		if (null != newList) {
			CleanData();
			mListData.addAll(newList);
			notifyDataSetChanged();
		}
	}

	/**
	 * Clears without notifying. It is only followed by a notice when called from replaceAll.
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

	public RentInfo getRentInfo(int position) {
		return mListData.get(position);
	}

	/**
	 * The id is the position, so it changes whenever the data is replaced.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its ViewHolder as its tag. A new row is inflated and gets
		// one.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.list_house_manager_item,
					parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		RentInfo info = mListData.get(position);

		holder.mTitle.setText(info.title);
		holder.mNumber.setText("房间号：" + info.roomid);
		// A renttype of "0" selects the whole-unit label, and any other value selects the
		// single-room label. For example, hallnum 1, roomnum 2, bednum 2 and toiletnum 1 give
		// "整套房屋·1厅2室2床1卫".
		if (info.renttype.equals("0")) {
			holder.mType.setText("整套房屋·" + info.hallnum + "厅" + info.roomnum + "室"
					+ info.bednum + "床" + info.toiletnum + "卫");
		} else {
			holder.mType.setText("单间出租·" + info.hallnum + "厅" + info.roomnum + "室"
					+ info.bednum + "床" + info.toiletnum + "卫");
		}
		// price is parsed with Double.valueOf and formatted by FormatUtils. The result is wrapped
		// in a font tag, and Html.fromHtml renders it in red.
		holder.mMoney.setText(Html.fromHtml("金额：<font color='#FF0000'>￥"
				+ typeConversionUtils.formatMoney(Double.valueOf(info.price).doubleValue())
				+ "</font>"));
		ImageLoader.display(mContext, info.defaultpicurl, holder.mLogo);
		// Codes 0 to 5 map to pending review, approved, rejected, listed, rented and delisted. No
		// other code matches a case.
		switch (info.status) {
		case 0:
			holder.mStatus.setText("待审核");
			break;
		case 1:
			holder.mStatus.setText("已通过");
			break;
		case 2:
			holder.mStatus.setText("审核不通过");
			break;
		case 3:
			holder.mStatus.setText("已上架");
			break;
		case 4:
			holder.mStatus.setText("已出租");
			break;
		case 5:
			holder.mStatus.setText("已下架");
			break;
		}
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.logo)
		ImageView mLogo;
		@Bind(R.id.title)
		TextView mTitle;
		@Bind(R.id.money)
		TextView mMoney;
		@Bind(R.id.number)
		TextView mNumber;
		@Bind(R.id.status)
		TextView mStatus;
		@Bind(R.id.type)
		TextView mType;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
