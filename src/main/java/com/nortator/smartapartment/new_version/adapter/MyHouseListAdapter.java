/*
 * Lists houses from a JSON array. Each row shows a cover picture, an avatar, a title, a price with
 * its rental period, and a short layout summary. setData swaps in the array and redraws, and
 * getView reads each row's fields by key. The type given at construction decides whether every row
 * shares one avatar URL or uses its own logo field.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ViewCache;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class MyHouseListAdapter extends BaseAdapter{

	private Context mContext;
	private JSONArray mdata;
	/**
	 * Avatar URL shared by all rows, used only when type is 1.
	 */
	private String headUrl = "";
	private int type;
	
	public MyHouseListAdapter(Context context,int type,String mHeadUrl){
		mContext = context;
		mdata = new JSONArray();
		headUrl = mHeadUrl;
		this.type = type;
	}
	
	public JSONArray getData(){
		return mdata;
	}
	
	public void setData(JSONArray data){
		this.mdata = data;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mdata.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mdata.getJSONObject(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_house, null);
		}
		final ImageView logo = ViewCache.findCachedView(convertView, R.id.logo);
		ImageLoader.loadImage(mContext, mdata.getJSONObject(i).getString("defaultpicurl"), logo);
		final CircleTextImageView head = ViewCache.findCachedView(convertView, R.id.head);
		// With type 1 every row shows the same headUrl avatar. Any other type loads each row's own
		// logo.
		if(type == 1){
			ImageLoader.loadCircleImage(mContext, headUrl, head);
		}else{
			ImageLoader.loadCircleImage(mContext, mdata.getJSONObject(i).getString("logo"), head);
		}
		final TextView money = ViewCache.findCachedView(convertView, R.id.money);
		final TextView content = ViewCache.findCachedView(convertView, R.id.content);
		final TextView title = ViewCache.findCachedView(convertView, R.id.title);
			title.setText(mdata.getJSONObject(i).getString("title"));
		content.setText(mdata.getJSONObject(i).getString("description"));
		//price renttimetype
		switch(mdata.getJSONObject(i).getIntValue("renttimetype")){
		case 0:
			money.setText("￥" + mdata.getJSONObject(i).getBigDecimal("price") + "/晚");
			break;
		case 1:
			money.setText("￥" + mdata.getJSONObject(i).getBigDecimal("price") + "/月");
			break;
		}
		// renttype 0 is labelled as a whole house and any other value as a single room, followed
		// by the counts. For example, 1 hall, 2 rooms, 3 beds and 1 toilet read 1厅2室3床1卫.
		if(mdata.getJSONObject(i).getIntValue("renttype") == 0){
			content.setText("整套房屋·" + mdata.getJSONObject(i).getIntValue("hallnum") + "厅" + mdata.getJSONObject(i).getIntValue("roomnum") + "室"
					+ mdata.getJSONObject(i).getIntValue("bednum") + "床" + mdata.getJSONObject(i).getIntValue("toiletnum") + "卫");
		}else{
			content.setText("单间出租·" + mdata.getJSONObject(i).getIntValue("hallnum") + "厅" + mdata.getJSONObject(i).getIntValue("roomnum") + "室"
					+ mdata.getJSONObject(i).getIntValue("bednum") + "床" + mdata.getJSONObject(i).getIntValue("toiletnum") + "卫");
		}
		return convertView;
	}

}
