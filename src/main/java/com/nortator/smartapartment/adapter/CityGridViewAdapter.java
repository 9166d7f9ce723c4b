package com.nortator.smartapartment.adapter;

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
 * The cities of the province checked in ProviceAdapter, one "city" name a cell.
 */
public class CityGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private JSONArray mList = new JSONArray();

    public CityGridViewAdapter(Context context) {
        mContext = context;
    }

    public void setData(JSONArray list) {
        mList = list == null ? new JSONArray() : list;
        notifyDataSetChanged();
    }

    public JSONArray getData() {
        return mList;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_city_item, parent, false);
        }
        TextView city = ViewCache.findCachedView(convertView, R.id.txt_city);
        city.setText(mList.getJSONObject(position).getString("city"));
        return convertView;
    }
}
