/*
 * Lists device door records from a fastjson JSONArray, one JSONObject per row. setData replaces
 * the array and triggers a redraw. getView writes each object's content and createtime strings
 * into a recycled or freshly inflated row.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ViewCache;

public class OtherDeviceDoorDataAdapter extends BaseAdapter {
    /**
     * Starts as an empty array, so the list shows no rows before setData. Passing null to setData
     * would make getCount fail.
     */
    private JSONArray mdata = null;
    private Context mContext;
    Dialog dialog;


    public OtherDeviceDoorDataAdapter(Context mContext) {
        this.mContext = mContext;
        mdata = new JSONArray();
    }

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
        // Rows are reused when convertView is non-null. Both text fields are overwritten on every
        // bind, so no text from an earlier record survives.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_use_data, null);
        }
        TextView txt_content=ViewCache.findCachedView(view, R.id.txt_content);
        TextView txt_date=ViewCache.findCachedView(view, R.id.txt_date);
        txt_content.setText(mdata.getJSONObject(position).getString("content"));
        txt_date.setText(mdata.getJSONObject(position).getString("createtime"));




        return view;
    }


}
