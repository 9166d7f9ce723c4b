/*
 * Lists the products of one order awaiting evaluation, showing each product's name and thumbnail
 * next to a comment button. Rows are recycled through a tagged ViewHolder. On every bind the
 * button gets a new listener, which starts ListOfEvaluatedActivity with a Bundle holding the
 * product's name, thumbnail URL and id plus the adapter-wide OrderId.
 */
package com.nortator.smartapartment.adapter.me.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.me.order.MyOrderChildList;
import com.nortator.smartapartment.ui.me.order.ListOfEvaluatedActivity;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.List;

public class MeEvaluatedListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * The order the listed products belong to; it is the same for every row and goes into the
	 * Bundle on each button click.
	 */
	int OrderId;
	List<MyOrderChildList> mList;

	public MeEvaluatedListAdapter(Context context,List<MyOrderChildList> mList,int OrderId) {
		mContext = context;
		this.mList = mList;
        this.OrderId=OrderId;
		mInflater = LayoutInflater.from(mContext);
	}
	@Override
	public int getCount() {
		return mList.size();
	}
	@Override
	public Object getItem(int position) {
		// Returns the MyOrderChildList entry itself, whereas getItemId returns only the position.
		return mList.get(position);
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
			convertView = mInflater.inflate(R.layout.list_wait_evaluated_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		// The values are copied into final locals so the anonymous listener captures this row's
		// product. Each bind sets a new listener in place of the old one, so a recycled row never
		// launches with the previous product's data.
		final String productName=mList.get(position).ProductName;
        final int productId=mList.get(position).ProductId;
        final String productThumb=mList.get(position).ProductThumb;
		holder.wait_comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 Intent intent = new Intent();  
                 Bundle bundle=new Bundle();
	             intent.setClass(mContext, ListOfEvaluatedActivity.class);
	             bundle.putString("goods_name", productName);
	             bundle.putString("imag_url", productThumb);
	             bundle.putInt("generalid", productId);
	             bundle.putInt("OrderId", OrderId);
	             intent.putExtras(bundle);  	           
	             mContext.startActivity(intent); 
			}
		});
		for(int i=0;i<mList.size();i++){
			holder.tvContent.setText(mList.get(position).ProductName);
			// Each load creates a new ImageUtils2, while MeOrderAdapter reuses one obtained from
			// getInstance.
			new ImageUtils2(mContext).loadImage(mList.get(position).ProductThumb, holder.goodspic);
		}
		return convertView;
	}
		class ViewHolder {
			@Bind(R.id.tvcontent)
			TextView tvContent;
			@Bind(R.id.goodspic)
			ImageView goodspic;
			@Bind(R.id.wait_comment)
			Button wait_comment;

			public ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}
