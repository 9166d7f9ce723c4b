/*
 * Lists transfer records, one row per object in a fastjson array, showing title, room number,
 * creation time, transfer progress and direction. The data follows the same setData, redraw and
 * getView cycle as the other adapters.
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

public class HouseManagerChangeListAdapter extends BaseAdapter {
    /**
     * Replaced with an empty array in the constructor, so the list is empty rather than null until
     * setData is called.
     */
    private JSONArray mdata = null;
    private Context mContext;

    public HouseManagerChangeListAdapter(Context mContext) {
        this.mContext = mContext;
        mdata = new JSONArray();
    }

    public JSONArray getData() {
        return mdata;
    }

    /**
     * Stores the caller's array without copying it and redraws the list.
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
        return position;
    }

    Dialog dialog;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are reused, and only their text is rewritten.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_housemanager_change_list, null);
        }
        ((TextView) ViewCache.findCachedView(convertView, R.id.txt_title)).setText(mdata.getJSONObject(position).getString("title"));
        ((TextView) ViewCache.findCachedView(convertView, R.id.txt_room_num)).setText("房间号：" + mdata.getJSONObject(position).getString("roomid"));
        ((TextView) ViewCache.findCachedView(convertView, R.id.txt_time)).setText(mdata.getJSONObject(position).getString("createtime"));
        final TextView txt_change_status = ViewCache.findCachedView(convertView, R.id.txt_change_status);
        final TextView txt_change_type = ViewCache.findCachedView(convertView, R.id.txt_change_type);
        // Status 0, 1 and 2 mean in progress, succeeded and failed. Any other value leaves the
        // text a recycled row had before.
        switch (mdata.getJSONObject(position).getIntValue("status")) {
            case 0:
                txt_change_status.setText("过户中");
                break;
            case 1:
                txt_change_status.setText("过户成功");
                break;
            case 2:
                txt_change_status.setText("过户失败");
                break;
        }
        // userstatus 0 means move-out and 1 means move-in. Other values leave the previous text,
        // and a missing key reads as 0, which shows as move-out.
        if (mdata.getJSONObject(position).getIntValue("userstatus")==0){
            txt_change_type.setText("迁出");
        }
        if (mdata.getJSONObject(position).getIntValue("userstatus")==1){
            txt_change_type.setText("迁入");
        }
        return convertView;
    }
}
