/*
 * Backs a comment list with a fastjson JSONArray. The count and items come from the array, which
 * setData replaces before triggering a redraw. getView inflates the comment row layout when no
 * recycled row is offered and returns the row as the layout defines it.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;

public class RentalHouseCommentAdapter extends BaseAdapter {
    /**
     * Must remain non-null, since getCount calls size on it.
     */
    private JSONArray mdata = null;
    private Context mContext;

    public RentalHouseCommentAdapter(Context mContext) {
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
        // The position serves as the id, so ids change whenever setData replaces the array.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled convertView is returned as it is.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_house_comment, null);
        }

        return view;
    }
}
