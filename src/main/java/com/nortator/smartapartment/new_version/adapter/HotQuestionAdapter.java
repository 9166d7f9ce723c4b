package com.nortator.smartapartment.new_version.adapter;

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
 * The questions of the help screens; each row shows an entry's "query".
 */
public class HotQuestionAdapter extends BaseAdapter {
    private Context mContext;
    private JSONArray mdata = new JSONArray();

    public HotQuestionAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public JSONArray getData() {
        return mdata;
    }

    public void setData(JSONArray mdata) {
        this.mdata = mdata;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_question, null);
        }
        TextView question = ViewCache.findCachedView(convertView, R.id.txt_question);
        question.setText(mdata.getJSONObject(position).getString("query"));
        return convertView;
    }
}
