/*
 * Shows orders awaiting evaluation, one row per MyOrderList entry, each row holding only a nested
 * list of that order's products. getView reuses tagged rows and passes the entry's Prodinfo and
 * OrderId to a new MeEvaluatedListAdapter. The rows of that inner adapter open the evaluation
 * screen.
 */
package com.nortator.smartapartment.adapter.me.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.NoScrollListView;
import com.nortator.smartapartment.entity.me.order.MyOrderList;

import java.util.List;

public class GoodsWait_evaluatedAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater mInflater;
	List<MyOrderList> mList;
	public GoodsWait_evaluatedAdapter(Context context, List<MyOrderList> mList) {
		mContext = context;
		this.mList=mList;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated from list_evaluated_item only when convertView is absent;
		// otherwise the holder stored in its tag is reused.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.list_evaluated_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		// A fresh inner adapter on every bind stops a recycled row from keeping the products of
		// the order it last showed. OrderId goes along so that each product's click can name its
		// order.
		MeEvaluatedListAdapter waitComment_list=new MeEvaluatedListAdapter(mContext, mList.get(position).Prodinfo,mList.get(position).OrderId);
		holder.lv_wait_evaluated.setAdapter(waitComment_list);
		holder.lv_wait_evaluated.setFocusable(false); // leave focus to the outer list item
		return convertView;
	}
	
		class ViewHolder {
			@Bind(R.id.lv_wait_evaluated)
			NoScrollListView lv_wait_evaluated;
			
			public ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}
