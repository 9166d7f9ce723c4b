/*
 * Binds the rooms of one group into grid cells, each showing the room number and either a
 * lock-status icon or a delete button. The choice depends only on whether "smartlockstatus" equals
 * 7. Pressing delete opens a confirmation dialog, and confirming it dismisses the dialog and calls
 * deletehouse with the room's id. deletehouse has an empty body here and is overridden by
 * NewMyHouseManagerFragmentAdapter, which passes the id on.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.utils.ViewCache;

public class NewMyHouseManagerGridAdapter extends BaseAdapter {

    private JSONArray mdata = null;
    private Context mContext;
    /**
     * Holds the most recently opened confirmation dialog; its confirm handler uses this field to
     * dismiss itself.
     */
    CustomDialog customDialog;
    Dialog dialog;
    public NewMyHouseManagerGridAdapter(Context pContext){
        mContext = pContext;
        mdata = new JSONArray();
    }
    public JSONArray getData(){
        return mdata;
    }
    /**
     * Stores the array by reference and re-binds the grid cells.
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
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_new_my_house_manager_grid,null);
        }

        // Room object for this cell; each must carry "roomid" and "smartlockstatus", with a
        // missing status read as 0.
        JSONObject object = mdata.getJSONObject(position);

        ImageView img_lock_status = ViewCache.findCachedView(convertView , R.id.img_lock_status);

        TextView txt_room_num = ViewCache.findCachedView(convertView , R.id.txt_room_num);

        txt_room_num.setText(object.getString("roomid"));


        final ImageView img_delete = ViewCache.findCachedView(convertView , R.id.img_delete);

        img_delete.setVisibility(View.VISIBLE);

        // The icon and the delete button exclude each other: 7 shows only the icon, any other
        // value, 0 for a missing key included, shows only the button.
        if (object.getIntValue("smartlockstatus") == 7){
            img_lock_status.setVisibility(View.VISIBLE);
            img_delete.setVisibility(View.GONE);
        }
        else{
            img_lock_status.setVisibility(View.GONE);
            img_delete.setVisibility(View.VISIBLE);
        }


        // The position is stored on the button so that a recycled cell's dialog deletes the room
        // bound last, not the one it was made for.
        img_delete.setTag(position);
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A new dialog is created for each press and replaces the one held in the field.
                customDialog = new CustomDialog(mContext, "确定删除该房源吗？"){

                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();

                        customDialog.dismiss();
                        // The id is looked up only when the user confirms, from whatever array
                        // mdata holds at that moment.
                        deletehouse(mdata.getJSONObject((Integer) v.getTag()).getString("id"));
                    }
                };
                customDialog.show();
            }
        });


        return convertView;
    }

    /**
     * Receives the id of a room whose delete was confirmed; empty here, so it has an effect only
     * when overridden.
     */
    public void deletehouse(String id){

    }
}
