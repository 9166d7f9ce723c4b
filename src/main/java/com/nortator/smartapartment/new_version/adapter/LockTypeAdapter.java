/*
 * Renders a model list in which each row shows an image loaded through ImageLoader from the item's
 * "pic" and the "model" text. setData swaps in a new array together with a brand name and redraws.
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

//选择智能家居品牌下的型号
public class LockTypeAdapter extends BaseAdapter{

    /**
     * Starts empty so getCount is 0 until setData; setData must then be given a non-null array.
     */
    private JSONArray mlist = new JSONArray();
    private Context mContext;
    private String brandname = "";

    public LockTypeAdapter(Context context){
        this.mContext = context;
    }

    public JSONArray getData(){
        return mlist;
    }

    /**
     * LockFromNameAdapter calls this when a manufacturer is chosen; the array is kept by
     * reference, not copied.
     */
    public void setData(JSONArray data,String brandname){
        this.brandname = brandname;
        this.mlist = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.getJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Recycled rows skip inflation; both the image and the name are rebound each time.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_lock_type, null);
        }

        ImageView img_device = ViewCache.findCachedView(convertView,R.id.img_device_image);
        TextView txt_name = ViewCache.findCachedView(convertView,R.id.txt_device_name);

        ImageLoader.display(mContext,mlist.getJSONObject(position).getString("pic"),img_device);
        txt_name.setText(mlist.getJSONObject(position).getString("model"));

        return convertView;
    }
}
