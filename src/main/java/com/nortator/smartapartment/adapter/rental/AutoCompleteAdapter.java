package com.nortator.smartapartment.adapter.rental;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ViewCache;

/**
 * Place suggestions for the search box: each row shows a suggestion's "key" and its "city".
 */
public class AutoCompleteAdapter extends BaseAdapter {
    private Context mContext;
    private JSONArray mList;

    public AutoCompleteAdapter(Context context, JSONArray list) {
        mContext = context;
        mList = list == null ? new JSONArray() : list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_auto_complete_item, parent, false);
        }
        TextView key = ViewCache.findCachedView(convertView, R.id.txt_key);
        TextView city = ViewCache.findCachedView(convertView, R.id.txt_city);
        key.setText(mList.getJSONObject(position).getString("key"));
        city.setText(mList.getJSONObject(position).getString("city"));
        return convertView;
    }
}
