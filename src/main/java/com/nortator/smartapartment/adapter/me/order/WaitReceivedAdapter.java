/*
 * Lists orders that have shipped and wait for the buyer to confirm receipt, one row per
 * MyOrderList entry. getView reuses rows through a ViewHolder kept as the view tag, fills in the
 * status and total, and nests a MeOrderAdapter over the order's products in a horizontal list. The
 * logistics button opens Check_LogisticsActivity with the order id. The confirm button and any
 * product tap both copy the order's product thumbnails, names, prices and amounts into parallel
 * lists and open PayFinishedActivity with them.
 */
package com.nortator.smartapartment.adapter.me.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.CustomTextView;
import com.nortator.smartapartment.custom.HorizontalListView;
import com.nortator.smartapartment.entity.me.order.MyOrderChildList;
import com.nortator.smartapartment.entity.me.order.MyOrderList;
import com.nortator.smartapartment.ui.me.Check_LogisticsActivity;
import com.nortator.smartapartment.ui.me.order.PayFinishedActivity;
import com.nortator.smartapartment.utils.ApiClient;
import com.nortator.smartapartment.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class WaitReceivedAdapter extends BaseAdapter {

	private List<MyOrderList> mList;
	private Context mContext;
	private LayoutInflater mInflater;
	private FormatUtils mTypeUtils;

	String mstring;
	ApiClient httpUtil;

	/**
	 * Parallel lists rebuilt on each confirm or product tap, where index i of every list describes
	 * the same product. They are adapter fields shared by all rows, so each tap replaces what the
	 * last one built.
	 */
	ArrayList<String> LinkListThumb;
	ArrayList<String> LinkListName;
	ArrayList<String> goodsPrice;
	ArrayList<String> goodsNum;
	/**
	 * Overwritten by every getView call, so it holds the id of the last row drawn, not of any
	 * clicked row. The click handlers read the id from mList instead.
	 */
	int mOrderId;
	
	/**
	 * @param context
	 *            上下文
	 * @param list
	 *            数据源
	 **/
	public WaitReceivedAdapter(Context context, List<MyOrderList> list,
			String status) {
		this.mContext = context;
		this.mList = list;
		this.mstring = status;
		httpUtil = ApiClient.getInstance(context);
		mInflater = LayoutInflater.from(context);
		mTypeUtils = FormatUtils.getInstance(context);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	/**
	 * Returns the position itself rather than the order, so callers that need the order must index
	 * mList.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		ViewHolder holder;

		// A recycled row already carries its holder in the tag. A new row is inflated without
		// being attached to the parent and gets a holder bound once.
		if (view != null) {
			holder = (ViewHolder) view.getTag();
		} else {
			view = mInflater.inflate(R.layout.list_fragment_waitreceived_item, parent, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}

		holder.statusTxt.setText("已发货");
		mOrderId = mList.get(position).OrderId;

		holder.all.setText(mList.get(position).MoneyTotal);

		// Listeners are replaced on every bind and each captures the final position, so a recycled
		// row acts on the order it currently shows.
		holder.check_logistics.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				intent.setClass(mContext, Check_LogisticsActivity.class);
				bundle.putString("type", "order");
				bundle.putString("OrderId", mTypeUtils.intToString(mList.get(position).OrderId));
						
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});

        MeOrderAdapter goods = new MeOrderAdapter(mContext, mList.get(position).Prodinfo, "wait_receive", null);
		holder.lv_waitRec.setAdapter(goods);

		holder.sure_received.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				intent.setClass(mContext, PayFinishedActivity.class);
				// When mList is empty the four lists are not rebuilt, and the extras carry
				// whatever the last tap left, which is null before any tap.
				if (mList.size() != 0) {
					LinkListThumb = new ArrayList<String>();
					LinkListName = new ArrayList<String>();
					goodsPrice = new ArrayList<String>();
					goodsNum = new ArrayList<String>();
					List<MyOrderChildList> TempList = mList.get(position).Prodinfo;
					for (int i = 0; i < TempList.size(); i++) {
						LinkListThumb.add(TempList.get(i).ProductThumb);
						LinkListName.add(TempList.get(i).ProductName);
						goodsPrice.add(TempList.get(i).Price);
						goodsNum.add(TempList.get(i).OrderAmount);
					}
				}
				
				bundle.putStringArrayList("PicList", LinkListThumb);
				bundle.putStringArrayList("PicName", LinkListName);
				bundle.putStringArrayList("Price", goodsPrice);
				bundle.putStringArrayList("num", goodsNum);
				bundle.putInt("orderid", mList.get(position).OrderId);
				bundle.putString("OrderNum", mList.get(position).OrderNum);
				bundle.putString("Pay", mList.get(position).MoneyTotal);

				bundle.putString("getDelivering", mContext.getString(R.string.shipped));
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});

		// position1, the product's index, is not used. Tapping any product opens the same order
		// screen as the confirm button, built the same way.
		holder.lv_waitRec.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position1, long id) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				intent.setClass(mContext, PayFinishedActivity.class);

				if (mList.size() != 0) {
					LinkListThumb = new ArrayList<String>();
					LinkListName = new ArrayList<String>();
					goodsPrice = new ArrayList<String>();
					goodsNum = new ArrayList<String>();
					for (int i = 0; i < mList.get(position).Prodinfo.size(); i++) {
						LinkListThumb.add(mList.get(position).Prodinfo.get(i).ProductThumb);
						LinkListName.add(mList.get(position).Prodinfo.get(i).ProductName);
						goodsPrice.add(mList.get(position).Prodinfo.get(i).Price);
						goodsNum.add(mList.get(position).Prodinfo.get(i).OrderAmount);
					}
				}
				
				bundle.putStringArrayList("PicList", LinkListThumb);
				bundle.putStringArrayList("PicName", LinkListName);
				bundle.putStringArrayList("Price", goodsPrice);
				bundle.putStringArrayList("num", goodsNum);
				bundle.putInt("orderid", mList.get(position).OrderId);
				bundle.putString("OrderNum", mList.get(position).OrderNum);
				bundle.putString("Pay", mList.get(position).MoneyTotal);
				bundle.putString("getDelivering", mContext.getString(R.string.shipped));
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});

		return view;
	}

	/**
	 * Views of one row, bound by the generated ViewBinder from the ids in the annotations.
	 */
	static class ViewHolder {
		@Bind(R.id.statustxt)
		TextView statusTxt;
		@Bind(R.id.lv_waitRec)
		HorizontalListView lv_waitRec;
		@Bind(R.id.check_logistics)
		Button check_logistics;
		@Bind(R.id.sure_received)
		Button sure_received;
		@Bind(R.id.all)
		TextView all;
		@Bind(R.id.agency)
		CustomTextView agency;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
