/*
 * Feeds a ListView with the user's saved occupant entries and opens the edit screen for a chosen
 * one. The adapter holds the caller's list itself, so addAll, replaceAll and CleanData change that
 * same list. getView reads the list by position to fill a recycled row and to decide whether the
 * default markers show. The per-position getters let the hosting screen read an entry's fields
 * without casting getItem.
 */
package com.nortator.smartapartment.adapter.me.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.entity.user.GetDeliveryInfo;
import com.nortator.smartapartment.ui.me.login.AddCommonOccupancyActivity;

import java.util.List;

public class CommonOccupancyAdapter extends BaseAdapter implements Const {

	private Context mContext;
	List<GetDeliveryInfo> mListData;
	LayoutInflater mInflater;
	PrefsStore mDataManager;

	/**
	 * mListData is stored as given, not copied, so the caller and the adapter share one list, and
	 * it must not be null.
	 */
	public CommonOccupancyAdapter(Context mContext,
								  List<GetDeliveryInfo> mListData) {
		this.mContext = mContext;
		this.mListData = mListData;
		mInflater = LayoutInflater.from(mContext);
		mDataManager = PrefsStore.getInstance(mContext);
	}

	/**
	 * A null argument appends nothing, yet the list is still redrawn.
	 */
	public void addAll(List<GetDeliveryInfo> mListData) {
		if (mListData != null) {
			this.mListData.addAll(mListData);
		}
		notifyDataSetChanged();
	}

	/**
	 * Unlike addAll, a null argument leaves both the current data and the display untouched.
	 */
	public void replaceAll(List<GetDeliveryInfo> mListData) {
		if (mListData != null) {
			CleanData();
			this.mListData.addAll(mListData);
			notifyDataSetChanged();
		}
	}

	/**
	 * Clears without notifying, so the list redraws only once a later call such as addAll
	 * notifies; replaceAll relies on this.
	 */
	public void CleanData() {
		this.mListData.clear();
	}

	public String getName(int position) {
		return mListData.get(position).name;
	}

	public String getIdNumber(int position) {
		return mListData.get(position).idnumber;
	}

	public int getCount() {
		return mListData.size();
	}

	public Object getItem(int arg0) {
		return mListData.get(arg0);
	}

	/**
	 * The id is just the position, so it shifts when entries before it are added or removed.
	 */
	public long getItemId(int arg0) {
		return arg0;
	}

	public String getAddressId(int arg0) {
		return mListData.get(arg0).id;
	}

	public String getAddress(int arg0) {
		return mListData.get(arg0).address;
	}

	public int isDefault(int arg0) {
		return mListData.get(arg0).isdefault;
	}

	public View getView(int position, View view, ViewGroup viewgroup) {
		ViewHolder holder;
		// A recycled row already carries its holder in its tag, so views are looked up only when a
		// row is first inflated.
		if (view != null)
			holder = (ViewHolder) view.getTag();
		else {
			view = mInflater.inflate(R.layout.list_receiving_address_item,
					viewgroup, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}
		final GetDeliveryInfo item = mListData.get(position);
		if (item != null) {
			holder.NickName.setText(item.name);
			holder.Address.setText(item.idnumber);
		}
		// Only isdefault equal to 1 marks the default entry; otherwise the check icon goes
		// INVISIBLE, keeping its space, while the label goes GONE.
		if(item.isdefault==1){
			holder.imgCheck.setVisibility(View.VISIBLE);
			holder.tvDefault.setVisibility(View.VISIBLE);
		}else {
			holder.imgCheck.setVisibility(View.INVISIBLE);
			holder.tvDefault.setVisibility(View.GONE);
		}

		// The listener is set again on every bind, so a recycled row's button always refers to the
		// entry now captured in item; the Bundle passes type "edit" with that entry's fields under
		// fixed keys to AddCommonOccupancyActivity.
		holder.EditAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Bundle bundle = new Bundle();
				Intent intent = new Intent();
				bundle.putString("type", "edit");
				bundle.putString("name", item.name);
				bundle.putString("idnumber", item.idnumber);
				bundle.putString("phone", item.phone);
				bundle.putString("addressId", item.id);
				intent.putExtras(bundle);
				intent.setClass(mContext, AddCommonOccupancyActivity.class);
				mContext.startActivity(intent);
			}
		});
		return view;
	}
	static class ViewHolder {
		@Bind(R.id.nickname)
		TextView NickName;
		@Bind(R.id.phone)
		TextView Phone;
		@Bind(R.id.tv_default)
		TextView tvDefault;
		@Bind(R.id.address)
		TextView Address;
		@Bind(R.id.edit_address)
		ImageView EditAddress;
		@Bind(R.id.imgcheck)
		ImageView imgCheck;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
