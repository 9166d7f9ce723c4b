/*
 * An adapter over a fastjson JSONArray of usage records. setData replaces the array and refreshes
 * the list, and getData returns it. getView fills each reused row with the element's "content"
 * text and its "operationtime" formatted by DateUtils2.formatDateSecond.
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
import com.nortator.smartapartment.utils.DateUtils2;
import com.nortator.smartapartment.utils.ViewCache;

/**
 * The usage records of a lock: what was done ("content") and when ("operationtime", in
 * milliseconds).
 */
public class UseDataFragmentAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Empty until setData is called, so getCount is 0 rather than throwing.
     */
    private JSONArray mdata = new JSONArray();

    public UseDataFragmentAdapter(Context context) {
        mContext = context;
    }

    public JSONArray getData() {
        return mdata;
    }

    public void setData(JSONArray data) {
        mdata = data;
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
        // The position doubles as the id, so ids change whenever the data is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_use_data, null);
        }
        TextView content = ViewCache.findCachedView(convertView, R.id.txt_content);
        TextView date = ViewCache.findCachedView(convertView, R.id.txt_date);
        content.setText(mdata.getJSONObject(position).getString("content"));
        // getLongValue yields 0 when "operationtime" is missing, so such a row is formatted from 0
        // rather than failing.
        date.setText(DateUtils2.formatDateSecond(mdata.getJSONObject(position).getLongValue("operationtime")));
        return convertView;
    }
}
