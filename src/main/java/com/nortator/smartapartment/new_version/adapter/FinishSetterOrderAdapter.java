/*
 * Shows finished setter orders from a JSON array as list rows. setData swaps the array and redraws
 * the list, and getView fills six text fields from each row's object. The adapter keeps no other
 * state and has no click handling.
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
import com.nortator.smartapartment.utils.ViewCache;

public class FinishSetterOrderAdapter extends BaseAdapter {

    private JSONArray mdata = null;
    private Context mContext;


    public FinishSetterOrderAdapter(Context mContext) {
        this.mContext = mContext;
        mdata = new JSONArray();
    }

    public JSONArray getData() {
        return mdata;
    }

    /**
     * Keeps the caller's array by reference. getData returns that same array, so outside edits
     * need notifyDataSetChanged before they show.
     */
    public void setData(JSONArray data) {
        this.mdata = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mdata.size();
    }

    @Override
    public Object getItem(int i) {
        return mdata.getJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is the position, so it changes when rows move.
        return i;
    }


    @Override
    public View getView(final int postion, View view, ViewGroup viewGroup) {
        // Rows are recycled, and fresh ones are inflated without a parent, so root layout params
        // are not applied.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_finish_clean_order, null);
        }

        ((TextView) ViewCache.findCachedView(view, R.id.txt_order_num)).setText(mdata.getJSONObject(postion).getString("setterordernumber"));
        ((TextView) ViewCache.findCachedView(view, R.id.txt_title)).setText(mdata.getJSONObject(postion).getString("title"));
        ((TextView) ViewCache.findCachedView(view, R.id.txt_address)).setText(mdata.getJSONObject(postion).getString("address"));
        ((TextView) ViewCache.findCachedView(view, R.id.txt_manager_name)).setText(mdata.getJSONObject(postion).getString("owner"));
        ((TextView) ViewCache.findCachedView(view, R.id.txt_phone_)).setText(mdata.getJSONObject(postion).getString("phone"));
        ((TextView) ViewCache.findCachedView(view, R.id.txt_order_form)).setText("订单来源：" + mdata.getJSONObject(postion).getString("source"));
        return view;
    }
}
