/*
 * Grid adapter over a JSONArray of city objects; setData swaps the array and redraws, and each
 * cell is a centred TextView that shows the entry's "city" string.
 */
package com.nortator.smartapartment.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

/**
 * The cities of the chosen province in the search screen's grid, one "city" name per cell.
 */
public class CityGridViewAdapter extends BaseAdapter {

    private final Context mContext;
    private JSONArray mList = new JSONArray();

    public CityGridViewAdapter(Context context) {
        mContext = context;
    }

    public JSONArray getData() {
        return mList;
    }

    public void setData(JSONArray list) {
        // A null list is replaced by an empty array, so getCount and getView never dereference
        // null.
        mList = list == null ? new JSONArray() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.getJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a TextView; otherwise it builds a new one.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        // 8dp converted to pixels and truncated, not rounded.
        int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setText(mList.getJSONObject(position).getString("city"));
        return text;
    }
}
