/*
 * List adapter for a fixed JSONArray of address suggestions; each row is a padded TextView that
 * joins the entry's "key" and "city".
 */
package com.nortator.smartapartment.adapter.rental;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The address suggestions while typing a search: one line per entry, its "key" and, after it,
 * its "city" when there is one.
 */
public class AutoCompleteAdapter extends BaseAdapter {

    private final Context mContext;
    private final JSONArray mList;

    public AutoCompleteAdapter(Context context, JSONArray list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never called for it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public JSONObject getItem(int position) {
        return mList.getJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        // 12dp converted to pixels and truncated.
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        String city = getItem(position).getString("city");
        // A key "A" and a city "B" give "A  B" with two spaces; a missing or empty city gives just
        // the key.
        text.setText(getItem(position).getString("key") + (city == null || city.isEmpty() ? "" : "  " + city));
        return text;
    }
}
