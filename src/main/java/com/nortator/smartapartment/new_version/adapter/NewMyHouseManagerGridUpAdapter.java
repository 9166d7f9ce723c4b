/*
 * Binds the rooms of one group into read-only grid cells, each showing the room number, a
 * lock-status icon when "smartlockstatus" equals 7, and a status label. Each status code from 0 to
 * 6 gets its own label text and text color. No click handling is set here, so taps are handled by
 * the grid's listener in NewMyHouseManagerFragmentUpAdapter.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ViewCache;

public class NewMyHouseManagerGridUpAdapter extends BaseAdapter {

    private JSONArray mdata = null;
    private Context mContext;
    Dialog dialog;
    public NewMyHouseManagerGridUpAdapter(Context pContext){
        mContext = pContext;
        mdata = new JSONArray();
    }
    public JSONArray getData(){
        return mdata;
    }
    /**
     * Stores the given array by reference and triggers a re-bind of all cells.
     */
    public void setData(JSONArray pData){
        mdata = pData;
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
        // A recycled cell keeps its earlier text and colors until getView sets them again below.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_new_my_house_manager_grid_up,null);
        }

        JSONObject object = mdata.getJSONObject(position);

        ImageView img_lock_status = ViewCache.findCachedView(convertView , R.id.img_lock_status);

        TextView txt_room_num = ViewCache.findCachedView(convertView , R.id.txt_room_num);

        txt_room_num.setText(object.getString("roomid"));

        // A missing "smartlockstatus" reads as 0, which hides the icon.
        if (object.getIntValue("smartlockstatus") == 7){
            img_lock_status.setVisibility(View.VISIBLE);
        }
        else{
            img_lock_status.setVisibility(View.GONE);
        }



        TextView txt_status = ViewCache.findCachedView(convertView , R.id.txt_status);
        // Read from the same room object as above; a missing "status" reads as 0 and shows the
        // first case.
        int status =  mdata.getJSONObject(position).getIntValue("status");

        // Each case sets both label and color; 1 and 4 share one color, as do 2 and 5. A value
        // outside 0 to 6 matches no case, so a recycled cell keeps the label and color of the room
        // it showed before, and a new cell keeps the layout's defaults.
        switch (status){
            case 0:
                txt_status.setText("待审核");
                // Color.parseColor reads "#RRGGBB" strings, so each color is parsed again on every
                // bind.
                txt_status.setTextColor(Color.parseColor("#DC3330"));
                break;
            case 1:
                txt_status.setText("审核通过");
                txt_status.setTextColor(Color.parseColor("#0F986A"));
                break;
            case 2:
                txt_status.setText("审核不通过");
                txt_status.setTextColor(Color.parseColor("#000000"));
                break;
            case 3:
                txt_status.setText("已上架");
                txt_status.setTextColor(Color.parseColor("#0080F2"));
                break;
            case 4:
                txt_status.setText("出租中");
                txt_status.setTextColor(Color.parseColor("#0F986A"));
                break;
            case 5:
                txt_status.setText("已下架");
                txt_status.setTextColor(Color.parseColor("#000000"));
                break;
            case 6:
                txt_status.setText("已预定");
                txt_status.setTextColor(Color.parseColor("#F68900"));
                break;
        }


        return convertView;
    }
}
