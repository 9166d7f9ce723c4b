/*
 * Lists device status readings from a fastjson JSONArray, one JSONObject per row. getView copies
 * the dv, rv and dt fields into the battery, network and time texts of a recycled or newly
 * inflated row. setData replaces the array and redraws.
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

public class OtherDeviceInfoAdapter extends BaseAdapter {
    /**
     * Non-null from construction. setData must receive a non-null array because getCount calls
     * size on it.
     */
    private JSONArray mdata = null;
    private Context mContext;
    Dialog dialog;


    public OtherDeviceInfoAdapter(Context mContext) {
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
        // The row index doubles as the id, so ids shift whenever the array is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_other_device_info, null);
        }
        TextView txt_battery=ViewCache.findCachedView(view, R.id.txt_battery);
        TextView txt_net=ViewCache.findCachedView(view, R.id.txt_net);
        TextView txt_time=ViewCache.findCachedView(view, R.id.txt_time);

        // dv is shown with a percent sign appended, so 85 becomes 85%. A missing dv reads as null
        // and shows null%.
        txt_battery.setText(mdata.getJSONObject(position).getString("dv")+"%");
        txt_net.setText(mdata.getJSONObject(position).getString("rv"));
        txt_time.setText(mdata.getJSONObject(position).getString("dt"));
        return view;
    }
}
