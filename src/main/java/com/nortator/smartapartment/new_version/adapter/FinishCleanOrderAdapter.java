/*
 * Lists finished cleaning orders from a JSON array. Each row fills five text views from the
 * "clearnumber", "title", "address", "partorder" and "phone" fields of its record. There is no
 * click handling. setData replaces the whole array and redraws the list.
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
import com.nortator.smartapartment.utils.ViewCache;

public class FinishCleanOrderAdapter extends BaseAdapter {
    private Context mContext;
    private JSONArray mdata = null;

    public FinishCleanOrderAdapter(Context mContext) {
        super();
        this.mContext = mContext;
        // Empty until setData is called, so the list shows no rows rather than reading a null
        // array.
        this.mdata = new JSONArray();
    }

    public JSONArray getData() {
        return mdata;
    }

    public void setData(JSONArray data) {
        this.mdata = data;
        this.notifyDataSetChanged();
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
        // Ids are positions, so they are stable only until the array is replaced.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is given. A recycled row has all five
            // fields overwritten below, so no text from an earlier order remains.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_finish_clean_order, null);
        }

        TextView txt_order_num = ViewCache.findCachedView(convertView, R.id.txt_order_num);
        TextView txt_title = ViewCache.findCachedView(convertView, R.id.txt_title);
        TextView txt_address = ViewCache.findCachedView(convertView, R.id.txt_address);
        TextView txt_manager_name = ViewCache.findCachedView(convertView, R.id.txt_manager_name);
        TextView txt_phone_ = ViewCache.findCachedView(convertView, R.id.txt_phone_);


        // getString returns null for a missing key, which the TextView shows as empty text. Each
        // line looks the record up again by position.
        txt_order_num.setText(mdata.getJSONObject(position).getString("clearnumber"));
        txt_title.setText(mdata.getJSONObject(position).getString("title"));
        txt_address.setText(mdata.getJSONObject(position).getString("address"));
        txt_manager_name.setText(mdata.getJSONObject(position).getString("partorder"));
        txt_phone_.setText(mdata.getJSONObject(position).getString("phone"));


        return convertView;
    }
}
