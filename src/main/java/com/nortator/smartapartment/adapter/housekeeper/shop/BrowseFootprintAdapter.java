/*
 * Fills a list of browsed products, one row for each BrowseFootpoint in the caller's list, showing
 * its name, RMB price and thumbnail. getView takes a recycled row's ViewHolder from its tag, or
 * inflates list_browse_footprint_goods_item and binds a fresh holder. It then writes the text and
 * either loads the thumbnail through the shared ImageUtils2 instance or clears the image.
 * getProductId lets a click handler map a position to its product.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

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
import com.nortator.smartapartment.entity.housekeeper.shop.BrowseFootpoint;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.List;

public class BrowseFootprintAdapter  extends BaseAdapter{
	private Context mContext;
	List<BrowseFootpoint> mDataList;
	LayoutInflater mInflater;
	ImageUtils2 mImageUtils;
	
	public BrowseFootprintAdapter(Context context,List<BrowseFootpoint>mList){
		mContext=context;
		mDataList=mList;
		mInflater=LayoutInflater.from(mContext);
		// The image loader is fetched once for the adapter through getInstance rather than once
		// per row.
		mImageUtils=ImageUtils2.getInstance(mContext);
	}
	

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	public  int getProductId(int position){
		return mDataList.get(position).ProductId;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public  View getView(final int position, View convertView,ViewGroup parent){
		ViewHolder holder;
		if(convertView != null){
			// A recycled row came from the inflate branch below, which set its tag to the
			// ViewHolder.
			holder=(ViewHolder) convertView.getTag();
		}
		else{
			convertView=mInflater.inflate(R.layout.list_browse_footprint_goods_item,parent,false);
			holder=new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		
		holder.tvContent.setText(mDataList.get(position).ProductName);
		holder.Money.setText(mDataList.get(position).RMBPrice);
	    

		// The image loads only for a non-null, non-empty path. Otherwise the ImageView is
		// cleared, so a recycled row does not keep its previous picture.
		if(mDataList.get(position).ProductThumb!=null&&!mDataList.get(position).ProductThumb.equals("")){
		   mImageUtils.displayImage(mDataList.get(position).ProductThumb, holder.Goodspic);
		}
		else{
		   holder.Goodspic.setImageDrawable(null);
		}
		return convertView;
		
	}

	static class ViewHolder {
		@Bind(R.id.goodspic)
		ImageView Goodspic;
		@Bind(R.id.tvcontent)
		TextView tvContent;
		@Bind(R.id.money)
		TextView Money;
	
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}


	
}
