/*
 * Lists the MyOrderChildList entries of one order, showing each product's name and thumbnail. The
 * row's button opens ListOfEvaluatedActivity from the context given at construction. A Bundle
 * passes it the product's name, thumbnail URL and id, together with the adapter-wide order id.
 */
package com.nortator.smartapartment.adapter.me;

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

public class CommentOrderdAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater mInflater;
	List<MyOrderChildList> mList;
	int OrderId;
	/**图片工具*/
	ImageUtils2 imageUtils;

	/**
	 * OrderId is fixed for the whole adapter, so every row's button sends the same order id.
	 */
	public CommentOrderdAdapter(Context context,List<MyOrderChildList> list,int OrderId){
		this.mContext = context;
		this.mList=list;
		this.OrderId=OrderId;
		mInflater = LayoutInflater.from(context);
		imageUtils = ImageUtils2.getInstance(mContext);

	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the list entry.
		return position;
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
			convertView = mInflater.inflate(R.layout.list_wait_evaluated_item,
					parent, false);
			holder = new ViewHolder(convertView);
			
			convertView.setTag(holder);
		}
		// Row values are copied into finals before the listener is built, so the anonymous class
		// captures this position's data. The listener is replaced on each bind, so a recycled
		// row's button opens the product it now shows.
		final String productName=mList.get(position).ProductName;
		final int  productId=mList.get(position).ProductId;
		final String  productThumb=mList.get(position).ProductThumb;
		holder.wait_comment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				// The started activity receives these values under the keys goods_name, imag_url,
				// generalid and OrderId.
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
		holder.tvContent.setText(mList.get(position).ProductName);
			imageUtils.displayImage(
				mList.get(position).ProductThumb,
				holder.goodspic
			);
		
		return convertView;
	}

	class ViewHolder {
		
		@Bind(R.id.tvcontent)
		TextView tvContent;
		
		@Bind(R.id.goodspic)
		ImageView goodspic;
		
		@Bind(R.id.wait_comment)
		Button wait_comment;

		public ViewHolder(View view){
			ButterKnife.bind(this, view);
			
		}
	}
}
