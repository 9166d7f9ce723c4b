/*
 * Supplies a list view with rows that each show one Area's region name, read from the caller's own
 * list rather than a copy. getView takes a recycled row's ViewHolder from its tag, or inflates
 * list_choose_area_item and binds a new holder, then writes the name. getRegionName and
 * getPostCode let callers read the item at a clicked position.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.housekeeper.shop.Area;

import java.util.List;

public class AreaAdapter extends BaseAdapter{
	   private Context mContext;
	   List<Area> mDataList;
	   LayoutInflater mInflater;
	   
	   public AreaAdapter(Context context,List<Area> dataList){
		   mContext=context;
		   mDataList=dataList;
		   mInflater=LayoutInflater.from(mContext);
	   }
	   
	   /**
	    * Empties the caller's list, because the adapter holds that same reference. It does not
	    * call notifyDataSetChanged, so the list redraws only when the caller asks.
	    */
	   public void CleanData(){
		   mDataList.clear();
	   }
	   
	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	public String getRegionName(int position){
		return mDataList.get(position).getRegionName();
	}
	
	public String getPostCode(int position)
	{
		return mDataList.get(position).PostCode;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView!=null){
			 // A recycled row came from the inflate branch below, which stored its holder in the
			 // tag.
			 holder=(ViewHolder) convertView.getTag();
		}else{
			convertView=mInflater.inflate(R.layout.list_choose_area_item, parent,false);
			holder=new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		
		holder.Area.setText(mDataList.get(position).getRegionName());
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.area)
		TextView Area;
        ViewHolder(View view){
        	ButterKnife.bind(this, view);
        }
	}

}
