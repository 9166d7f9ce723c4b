/*
 * An adapter over a fastjson JSONArray of question objects. setData replaces the array and
 * refreshes the list, and each row shows its element's "query" text. getData returns that same
 * array, so callers can index it with a row's position.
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

/**
 * The help questions: one row a question ("query"); the screens read the answer from getData.
 */
public class HotQuestionAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Empty until setData is called, so the list shows no rows instead of failing.
     */
    private JSONArray data = new JSONArray();

    public HotQuestionAdapter(Context context) {
        mContext = context;
    }

    public void setData(JSONArray data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public JSONArray getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.getJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching it, so the row layout's own layout params
            // take effect.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_question, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_query)).setText(data.getJSONObject(position).getString("query"));
        return convertView;
    }
}
