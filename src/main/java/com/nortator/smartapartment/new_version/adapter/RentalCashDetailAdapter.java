/*
 * Lists deposit records from a fastjson JSONArray, one JSONObject per row. getView fills a
 * recycled or newly inflated row with the record's describe and createtime text. It also writes a
 * deposit line whose wording and colour depend on status. setData swaps the array and redraws.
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

public class RentalCashDetailAdapter extends BaseAdapter {
    /**
     * Stays non-null, because getCount reads its size; setData must not be given null.
     */
    private JSONArray mdata = null;
    private Context mContext;
    Dialog dialog;


    public RentalCashDetailAdapter(Context mContext) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_lose_change_detail, null);
        }
        TextView txt_lose_change_title = ViewCache.findCachedView(view, R.id.txt_lose_change_title);
        txt_lose_change_title.setText(mdata.getJSONObject(position).getString("describe"));
        TextView txt_time = ViewCache.findCachedView(view, R.id.txt_time);
        // Concatenating with the empty string turns a missing createtime into the text null
        // instead of passing null to setText.
        txt_time.setText("" + mdata.getJSONObject(position).getString("createtime"));
        TextView txt_money = ViewCache.findCachedView(view,R.id.txt_money);
        // status 1 shows the deposit as refunded in green. Any other value, including a missing
        // one read as 0, shows it as not refunded in red. Both branches set the colour, so a
        // recycled row never keeps the other state's colour.
        if(mdata.getJSONObject(position).getIntValue("status")==1){
            txt_money.setText("已退押金："+mdata.getJSONObject(position).getBigDecimal("deposit"));
            txt_money.setTextColor(Color.parseColor("#008000"));
        }else {
            txt_money.setText("未退押金："+mdata.getJSONObject(position).getBigDecimal("deposit"));
            txt_money.setTextColor(Color.parseColor("#BD2626"));
        }


        return view;
    }
}
