/*
 * Backs a list of rental listings with a fastjson JSONArray, one JSONObject per row. setData
 * replaces the whole array and asks the list to redraw. getCount and getItem read that array.
 * getView fills a recycled or newly inflated row from the object at its position: it loads the
 * cover picture and builds the lock, layout, price and title texts from the object's fields.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.my_view.RoundImageView;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ImageUtils2;
import com.nortator.smartapartment.utils.ViewCache;

public class NewRentalAdapter extends BaseAdapter {
    /**
     * Never null after construction. getCount calls size on it, so setData must not be passed
     * null.
     */
    private JSONArray mdata = null;
    private Context mContext;

    ImageUtils2 imageUtils;


    public NewRentalAdapter(Context mContext) {
        this.mContext = mContext;
        mdata = new JSONArray();
        imageUtils = ImageUtils2.getInstance(mContext);
    }

    /**
     * Returns the live array, not a copy. Rows changed through it appear only after
     * notifyDataSetChanged.
     */
    public JSONArray getData() {
        return mdata;
    }

    public void setData(JSONArray data) {
        this.mdata = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mdata.size();
    }

    @Override
    public Object getItem(int position) {

        return mdata.getJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A non-null convertView is a recycled row, so every widget below is set again to
        // overwrite values left from its previous listing.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_new_rental, null);
        }

        RoundImageView houseImage=ViewCache.findCachedView(view, R.id.img_house);
        ImageLoader.loadImage(mContext,mdata.getJSONObject(position).getString("defaultpicurl"),houseImage);


        TextView txt_rental_type=ViewCache.findCachedView(view, R.id.txt_rental_type);
        TextView txt_room_num=ViewCache.findCachedView(view, R.id.txt_room_num);
        TextView txt_price=ViewCache.findCachedView(view, R.id.txt_price);
        TextView txt_lock=ViewCache.findCachedView(view,R.id.txt_lock);
        // The lock badge shows only when smartlockstatus equals 7. A missing key reads as 0 and
        // hides it.
        if(mdata.getJSONObject(position).getIntValue("smartlockstatus") !=7){
            txt_lock.setVisibility(View.GONE);
        }else{
            txt_lock.setVisibility(View.VISIBLE);
        }
        // renttype 0 gives the whole-home prefix and any other value gives the single-room one.
        // Counts are read as strings, so hallnum 1, roomnum 2, bednum 2 and toiletnum 1 become
        // 整套房屋·1厅2室2床1卫, and a missing count prints as null.
        if(mdata.getJSONObject(position).getIntValue("renttype")==0){
            txt_rental_type.setText("整套房屋·"+mdata.getJSONObject(position).getString("hallnum")+"厅"+mdata.getJSONObject(position).getString("roomnum")+"室"+mdata.getJSONObject(position).getString("bednum")+"床"+mdata.getJSONObject(position).getString("toiletnum")+"卫");
        }else {
            txt_rental_type.setText("单间出租·"+mdata.getJSONObject(position).getString("hallnum")+"厅"+mdata.getJSONObject(position).getString("roomnum")+"室"+mdata.getJSONObject(position).getString("bednum")+"床"+mdata.getJSONObject(position).getString("toiletnum")+"卫");
        }
        // renttimetype 0, or a missing key, prices per night; any other value prices per month.
        // price is read as a BigDecimal and printed with its own scale, so 199.00 stays 199.00.
        if(mdata.getJSONObject(position).getIntValue("renttimetype")==0){
            txt_price.setText("￥"+mdata.getJSONObject(position).getBigDecimal("price")+"/晚");
        }else {
            txt_price.setText("￥"+mdata.getJSONObject(position).getBigDecimal("price")+"/月");
        }
        txt_room_num.setText(mdata.getJSONObject(position).getString("title"));

        return view;
    }
}
