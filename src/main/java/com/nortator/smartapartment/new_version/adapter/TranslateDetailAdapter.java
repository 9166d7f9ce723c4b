/*
 * Binds a JSON array of money records to list rows that show each record's title, its onetime
 * value and its money amount, with the sign and colour chosen by status. Status 1 shows a plus
 * sign in green; any other status shows a minus sign in red.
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

public class TranslateDetailAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 before setData; it must not be set to null.
     */
    private JSONArray mdata = null;
    private Context mContext;
    Dialog dialog;

    public TranslateDetailAdapter(Context context) {
        mContext = context;
        this.mdata = new JSONArray();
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
    public Object getItem(int i) {
        return mdata.getJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // A row is inflated only when no recycled view is given; the title, time, money text and
        // money colour are all rewritten on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lose_change_detail, null);

        }

        TextView txt_lose_change_title = ViewCache.findCachedView(convertView, R.id.txt_lose_change_title);
        txt_lose_change_title.setText(mdata.getJSONObject(i).getString("title"));

        TextView txt_time = ViewCache.findCachedView(convertView, R.id.txt_time);
        txt_time.setText("" + mdata.getJSONObject(i).getString("onetime"));

        TextView txt_money = ViewCache.findCachedView(convertView, R.id.txt_money);
        // getIntValue yields 0 for a missing status, which falls into the minus branch. For
        // example, money 25.50 with status 1 shows +25.50 in #008000, and with status 2 shows
        // -25.50 in #BD2626.
        if (mdata.getJSONObject(i).getIntValue("status") == 1) {
            txt_money.setText("+" + mdata.getJSONObject(i).getBigDecimal("money"));
            txt_money.setTextColor(Color.parseColor("#008000"));
        } else {
            txt_money.setText("-" + mdata.getJSONObject(i).getBigDecimal("money"));
            txt_money.setTextColor(Color.parseColor("#BD2626"));
        }


        return convertView;
    }


}
