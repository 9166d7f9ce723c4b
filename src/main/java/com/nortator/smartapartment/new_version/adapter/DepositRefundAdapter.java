/*
 * A ListView adapter over a fastjson JSONArray. setData swaps in a new array and refreshes the
 * list, and getCount and getItem read that array by position. getView reuses the row view, finds
 * the image through ViewCache, and has ImageUtils2 load the element's "img" URL into it.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ImageUtils2;
import com.nortator.smartapartment.utils.ViewCache;

/**
 * Adapter for the deposit refund entries: each row shows the entry's picture ("img").
 */
public class DepositRefundAdapter extends BaseAdapter {
    /**
     * Starts as an empty array, so getCount returns 0 until setData is called.
     */
    private JSONArray mdata = new JSONArray();
    private Context mContext;

    public DepositRefundAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps a reference to the caller's array, so later edits to it only show after another
     * notifyDataSetChanged.
     */
    public void setData(JSONArray data) {
        mdata = data;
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
        // The position doubles as the id, so ids are not stable across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_deposit_refund, null);
        }
        ImageView img = (ImageView) ViewCache.findCachedView(convertView, R.id.img_deposit_refund);
        ImageUtils2.getInstance(mContext).loadImage(mdata.getJSONObject(position).getString("img"), img);
        return convertView;
    }
}
