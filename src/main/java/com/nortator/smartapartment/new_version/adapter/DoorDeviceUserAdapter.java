/*
 * Lists door-device users from a JSON array and shows each entry's "name" in its row. Tapping the
 * row surface passes that entry's "id" and "name" to callback. Tapping the delete text passes its
 * "id" to delete. Both hooks do nothing here and must be overridden by the creator of the adapter.
 * Positions are stored as view tags, so each click resolves its record from the array current at
 * tap time.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ViewCache;

public class DoorDeviceUserAdapter extends BaseAdapter {
    private Context mContext;
    private JSONArray mdata = null;
    Dialog dialog;

    public DoorDeviceUserAdapter(Context mContext) {
        super();
        this.mContext = mContext;
        // Starts empty so getCount returns 0 until setData supplies users.
        this.mdata = new JSONArray();
    }

    public JSONArray getData() {
        return mdata;
    }

    public void setData(JSONArray data) {
        this.mdata = data;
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


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_door_device_user, null);
        }
        //点击事件
        RelativeLayout ll_activity_item_surface = ViewCache.findCachedView(convertView, R.id.ll_activity_item_surface);
        // The tag and listener are rewritten on every bind, so a recycled row always refers to the
        // position it now displays.
        ll_activity_item_surface.setTag(position);
        ll_activity_item_surface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject data = mdata.getJSONObject((int) view.getTag());
                // Both lookups use the same tag, so the id and the name come from the same entry.
                callback(data.getString("id"),mdata.getJSONObject((int) view.getTag()).getString("name"));
            }
        });

        //删除
        TextView delete = ViewCache.findCachedView(convertView, R.id.img_activity_item_delete);
        delete.setTag(position);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject data = mdata.getJSONObject((int) view.getTag());
                delete(data.getString("id"));
            }
        });
        TextView txt_name = ViewCache.findCachedView(convertView, R.id.txt_name);
        txt_name.setText(mdata.getJSONObject(position).getString("name"));
        return convertView;
    }

    /**
     * Empty hooks triggered by the row and delete listeners; override them to act on a selection
     * or a removal.
     */
    public void callback(String id,String name) {
    }
    public void delete(String id) {
    }
}
