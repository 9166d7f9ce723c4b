/*
 * Renders a JSON array of transactions, each row showing "description", "tradetime" and a signed,
 * coloured "amount". A "type" of 0 shows as a green plus, and any other value as a red minus.
 * setData keeps the caller's array and redraws.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ViewCache;

//零钱明细列表
public class LoseChangeDetailAdapter extends BaseAdapter {
    /**
     * Starts empty so the list shows nothing before setData.
     */
    private JSONArray mdata = null;
    private Context mContext;
    Dialog dialog;

    public LoseChangeDetailAdapter(Context context) {
        this.mContext = context;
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
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lose_change_detail, null);
        TextView txt_lose_change_title = ViewCache.findCachedView(convertView, R.id.txt_lose_change_title);
        txt_lose_change_title.setText(mdata.getJSONObject(position).getString("description"));
        TextView txt_time = ViewCache.findCachedView(convertView, R.id.txt_time);
        txt_time.setText(mdata.getJSONObject(position).getString("tradetime") + "");
        TextView txt_money = ViewCache.findCachedView(convertView, R.id.txt_money);
        // For example, type 0 with amount 12.5 shows "+12.5" in green, and type 1 with amount 3
        // shows "-3" in red. A missing type reads as 0 and so counts as the plus case. The sign
        // comes only from type, and the amount is printed as stored after it.
        if (mdata.getJSONObject(position).getIntValue("type")==0){
            txt_money.setText("+"+mdata.getJSONObject(position).getBigDecimal("amount"));
            txt_money.setTextColor(Color.parseColor("#008000"));
        }else {
            txt_money.setText("-"+mdata.getJSONObject(position).getBigDecimal("amount"));
            txt_money.setTextColor(Color.parseColor("#BD2626"));
        }
        return convertView;
    }
}
