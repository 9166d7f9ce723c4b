/*
 * An adapter over a fastjson JSONArray of house objects. setData replaces the array and refreshes
 * the list, and getData returns it for callers to index by position. getView reuses each row,
 * finds its views through ViewCache, loads "defaultpicurl" through ImageLoader, and fills in
 * title, room and hall counts, and location.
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
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ViewCache;

/**
 * The houses a steward looks after (vacant or let): picture, title, rooms and halls, and place.
 */
public class VacancyAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Empty until setData is called, so the list starts with no rows.
     */
    private JSONArray mdata = new JSONArray();

    public VacancyAdapter(Context context) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_vacancy, null);
        }
        // Read once so every field of the row comes from the same element. The style text joins
        // the counts: roomnum 2 and hallnum 1 give "2室1厅". getIntValue turns a missing key into 0,
        // giving "0室0厅".
        JSONObject house = mdata.getJSONObject(position);
        ImageLoader.loadImage(mContext, house.getString("defaultpicurl"), (ImageView) ViewCache.findCachedView(convertView, R.id.img_vacancy));
        ((TextView) ViewCache.findCachedView(convertView, R.id.txt_vacancy_title)).setText(house.getString("title"));
        ((TextView) ViewCache.findCachedView(convertView, R.id.txt_vacancy_style))
                .setText(house.getIntValue("roomnum") + "室" + house.getIntValue("hallnum") + "厅");
        ((TextView) ViewCache.findCachedView(convertView, R.id.txt_vacancy_location)).setText(house.getString("location"));
        return convertView;
    }
}
