/*
 * Lists timestamped status records from a fastjson JSONArray, one JSONObject per row. getView
 * shows each record's createtime and maps its numeric status to a Chinese label. setData swaps the
 * array and redraws.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ViewCache;

public class ResetLockAdapter extends BaseAdapter {
    /**
     * Kept non-null so getCount can read its size; setData must not be given null.
     */
    private JSONArray mdata = null;
    private Context mContext;
    Dialog dialog;


    public ResetLockAdapter(Context mContext) {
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
        // Uses the position as the id, so ids follow the row order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_reset_lock, null);
        }
        TextView txt_time=ViewCache.findCachedView(view,R.id.txt_time);
        TextView txt_status=ViewCache.findCachedView(view,R.id.txt_status);
        txt_time.setText(mdata.getJSONObject(position).getString("createtime"));
        // Codes 0 to 4 map to success, failure, waiting, deleted and delivered. A missing status
        // reads as 0 and shows 成功. Codes outside 0 to 4 set nothing, so the text a recycled row
        // last showed stays.
        switch (mdata.getJSONObject(position).getIntValue("status")){
            case 0:
                txt_status.setText("成功");
                break;
            case 1:
                txt_status.setText("失败");
                break;
            case 2:
                txt_status.setText("等待");
                break;
            case 3:
                txt_status.setText("删除");
                break;
            case 4:
                txt_status.setText("已送达");
                break;
        }

        return view;
    }
}
