/*
 * Lists log entries from a JSON array, putting each entry's "executiontime" into the time view and
 * its "content" into the title view of a reused row. It only displays data and has no click
 * handling. setData swaps in the whole array and redraws the list.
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

public class DeviceDoorLogAdapter extends BaseAdapter {
    private Context mContext;
    private JSONArray mdata = null;
    Dialog dialog;

    public DeviceDoorLogAdapter(Context mContext) {
        super();
        this.mContext = mContext;
        // Empty until setData is called, so the list shows no rows before data arrives.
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
        // Ids are just positions, so they change whenever setData replaces or reorders the
        // entries.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when none is recycled. Both text views are overwritten on
            // every bind, so no stale text survives.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_host_house_log_item, null);
        }
        TextView txt_titme = ViewCache.findCachedView(convertView, R.id.time);
        TextView txt_title = ViewCache.findCachedView(convertView, R.id.title);
        txt_titme.setText(mdata.getJSONObject(position).getString("executiontime"));
        txt_title.setText(mdata.getJSONObject(position).getString("content"));
        return convertView;
    }
}
