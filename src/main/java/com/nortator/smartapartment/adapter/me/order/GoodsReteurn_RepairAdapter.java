/*
 * Lists orders, one row per MyOrderList entry, each showing the order number above a nested
 * NoScrollListView of that order's products. getView recycles rows through a ViewHolder kept in
 * the row's tag. On every call it builds a fresh OrderReturn_Adapter for the inner list from the
 * entry's Prodinfo, OrderNum and OrderId.
 */
package com.nortator.smartapartment.adapter.me.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.NoScrollListView;
import com.nortator.smartapartment.entity.me.order.MyOrderList;

import java.util.List;

public class GoodsReteurn_RepairAdapter extends BaseAdapter {

	private Context mcontext;
	private LayoutInflater mInflater;
	/**
	 * The list is held by reference and getCount reads its size directly, so a null list fails on
	 * the first layout pass.
	 */
	List<MyOrderList> mList;
	public GoodsReteurn_RepairAdapter(Context context, List<MyOrderList> mList) {
		mcontext = context;
		this.mList = mList;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the MyOrderList entry, the same value getItemId
		// returns.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row already carries its holder as its tag; only a new row is inflated, bound
		// and tagged.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.fragment_return_repair_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		holder.order_number.setText(mList.get(position).OrderNum);
		// The inner adapter is rebuilt on every bind, so a recycled row shows this order's
		// products instead of the products of the order it showed before.
		OrderReturn_Adapter adapterImage = new OrderReturn_Adapter(mcontext, mList.get(position).Prodinfo,mList.get(position).OrderNum,mList.get(position).OrderId);
		holder.lv_waitRec.setAdapter(adapterImage);
		holder.lv_waitRec.setFocusable(false); // leave focus to the outer list item
		return convertView;
	}
		class ViewHolder {
			@Bind(R.id.order_number)
			TextView order_number;
			@Bind(R.id.lv_waitRec)
			NoScrollListView lv_waitRec;
			
			public ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}
