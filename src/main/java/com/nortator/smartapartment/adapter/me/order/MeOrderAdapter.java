/*
 * Renders the products of one order in fragment_myorder_img_item rows; the layout depends on a
 * mode string and on how many products the order has. Holders are recycled through row tags. Only
 * in the allorder, waitpay and wait_receive modes are rows filled: a single-product order gets
 * full details, several products get only thumbnails.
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
import com.nortator.smartapartment.entity.me.order.MyOrderChildList;
import com.nortator.smartapartment.utils.FormatUtils;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.ArrayList;
import java.util.List;

public class MeOrderAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	FormatUtils typeUtils;
	List<MyOrderChildList> mList;
	ImageUtils2 mImageUtils;
	/**
	 * The mode key compared in getView. Any value other than the three handled leaves a row's
	 * views as inflated or as last bound, and a null value throws on the first equals call.
	 */
	String mstring;
	ArrayList<String> mPinkList;
	public MeOrderAdapter(Context context, List<MyOrderChildList> mList,String mstring,ArrayList<String> mPinkList) {
		 mContext = context;
		 this.mList=mList;
		 this.mstring=mstring;
		 this.mPinkList=mPinkList;
		 mInflater = LayoutInflater.from(context);
		 typeUtils=FormatUtils.getInstance(mContext);
		 mImageUtils=ImageUtils2.getInstance(mContext);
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
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.fragment_myorder_img_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
	 if(mstring.equals("allorder")||mstring.equals("waitpay")||mstring.equals("wait_receive")){
		 // Exactly one product gets its name, price and count and a visible detail layout; with
		 // several products only the thumbnails show, and the detail layout is set to GONE.
		 if(mList.size()==1){
			 holder.tvcontent.setText(mList.get(position).ProductName);
			 // The price string is parsed and rounded to two digits. Double.toString prints no
			 // trailing zero, so a price of 12.50 shows as 12.5. An unparsable price makes
			 // parseDouble throw NumberFormatException, and a null price throws
			 // NullPointerException.
			 Double money=typeUtils.roundTo2Digits(Double.parseDouble(mList.get(position).Price));
			 holder.Money.setText(Double.toString(money));
			 holder.count.setText(mList.get(position).OrderAmount);
			 holder.linearLayout.setVisibility(View.VISIBLE);
			 // A null or empty thumbnail skips the load, so the image view keeps whatever the
			 // recycled row last displayed.
			 if(!TextUtils.isEmpty(mList.get(position).ProductThumb)){
				 mImageUtils.loadImage(mList.get(position).ProductThumb, holder.order_image);
				 } 
		 }else{
			 if(!TextUtils.isEmpty(mList.get(position).ProductThumb)){
				 mImageUtils.loadImage(mList.get(position).ProductThumb, holder.order_image);
				 } 
			 holder.linearLayout.setVisibility(View.GONE);
		 }
	}
	
		return convertView;
	}
		class ViewHolder {
			@Bind(R.id.goodspic)
			ImageView order_image;
			@Bind(R.id.tvcontent)
			TextView tvcontent;
			@Bind(R.id.lineline)
			LinearLayout linearLayout;
			@Bind(R.id.shop_counts)
			TextView count;
			@Bind(R.id.money)
			TextView Money;
			public ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}
