/*
 * Lists GoodsProductList entries in fragment_myorder_img_item rows, showing each product's name,
 * price text, amount and thumbnail. Rows are recycled through a tagged ViewHolder. getProductID
 * lets callers map a tapped position back to its product id. The constructor also stores an
 * order-wide total string, which getView parses on every bind.
 */
package com.nortator.smartapartment.adapter.me.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.me.order.GoodsProductList;
import com.nortator.smartapartment.utils.FormatUtils;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.List;

public class MyOrderImgAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	 FormatUtils mTypeUtils;
	/**
	 * Public, so callers can read or replace the list. getCount and getView read it on every call,
	 * so the view refreshes only after notifyDataSetChanged.
	 */
	public List<GoodsProductList> mProductList;
	ImageUtils2 mImageUtils;
	/**
	 * The order total as text. getView parses it for every row, so a null or non-numeric total
	 * throws as soon as any row is drawn.
	 */
	String mMoneyToal;
	public MyOrderImgAdapter(Context context,List<GoodsProductList> ProductList,String mMoneyToa) {
		mContext=context;
		mProductList=ProductList;
		mMoneyToal=mMoneyToa;
		mTypeUtils=FormatUtils.getInstance(mContext);
		mInflater = LayoutInflater.from(mContext);
		mImageUtils=new ImageUtils2(mContext);
	}

	@Override
	public int getCount() {
		return mProductList.size();
	}
	@Override
	public Object getItem(int position) {
		return position;
	}
	 /**
	  * Returns the string id stored in the list entry; a position outside the list throws
	  * IndexOutOfBoundsException.
	  */
	 public String getProductID(int position) {
		return mProductList.get(position).ProductId;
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
			convertView = mInflater.inflate(R.layout.fragment_myorder_img_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
	
		for(int i=0;i<mProductList.size();i++){
			holder.tvcontent.setText(mProductList.get(position).ProductName);
			
			Double money=mTypeUtils.roundTo2Digits(Double.parseDouble(mMoneyToal));
			holder.money.setText(Double.toString(money));
			holder.money.setText(mProductList.get(position).TruePrice);
			holder.shop_counts.setText(mProductList.get(position).Amount);
			 if(!TextUtils.isEmpty(mProductList.get(position).ProductThumb)){
			 mImageUtils.loadImage(mProductList.get(position).ProductThumb, holder.order_image);
			 } 	
		}
		return convertView;
	}
		class ViewHolder {
			@Bind(R.id.goodspic)
			ImageView order_image;
			@Bind(R.id.tvcontent)
			TextView tvcontent;
			@Bind(R.id.money)
			TextView money;
			@Bind(R.id.shop_counts)
			TextView shop_counts;
			@Bind(R.id.lineline)
			LinearLayout linearLayout;
			public ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}
