/*
 * Lists lock users from a JSON array, showing each "lockname" and "lockphone" plus an expiry icon
 * when "timestatus" is 1. Each row has three touch targets, and each forwards that row's JSON
 * object to an empty hook. A whole-row tap goes to callback2, the delete text to callback, and the
 * edit text to callbackedit, so a caller must override these hooks to act. Every clickable view
 * stores its row index as a tag, which is read back at click time.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ViewCache;

//锁具用户列表
public class LockUserManagerAdapter extends BaseAdapter {
    private JSONArray mdata = null;
    private Context mContext;
    Dialog dialog;

    public LockUserManagerAdapter(Context context) {
        this.mContext = context;
        mdata = new JSONArray();
    }

    public JSONArray getData() {
        return mdata;
    }

    /**
     * Keeps the caller's array by reference; null would make getCount throw.
     */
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lock_user_manager, null);
        TextView txt_name = ViewCache.findCachedView(convertView, R.id.txt_name);
        TextView txt_phone = ViewCache.findCachedView(convertView, R.id.txt_phone);
        ImageView img_time_out = ViewCache.findCachedView(convertView, R.id.img_time_out);
        txt_phone.setText(mdata.getJSONObject(position).getString("lockphone"));
        txt_name.setText(mdata.getJSONObject(position).getString("lockname"));
        RelativeLayout rl_layout = ViewCache.findCachedView(convertView, R.id.rl_layout);
        rl_layout.setTag(position);
        // Both branches set visibility because rows are recycled, so without the GONE branch a
        // reused row could keep an earlier icon. Any value other than 1 hides the icon, including
        // a missing key, which getIntValue reads as 0.
        if (mdata.getJSONObject(position).getIntValue("timestatus") == 1) {
            img_time_out.setVisibility(View.VISIBLE);
        } else {
            img_time_out.setVisibility(View.GONE);
        }
        // A tap anywhere on the row layout forwards the item to callback2.
        rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("abc", "position==" + (Integer) v.getTag());
                callback2(mdata.getJSONObject((Integer) v.getTag()));
            }
        });


        TextView img_activity_item_delete = ViewCache.findCachedView(convertView, R.id.img_activity_item_delete);
        img_activity_item_delete.setTag(position);
        img_activity_item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback(mdata.getJSONObject((Integer) v.getTag()));
            }
        });

        TextView txt_edit = ViewCache.findCachedView(convertView, R.id.txt_edit);
        txt_edit.setTag(position);
        txt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackedit(mdata.getJSONObject((Integer) v.getTag()));
            }
        });
        return convertView;
    }

    /**
     * Hook fired by the delete text; empty here.
     */
    public void callback(JSONObject data) {

    }

    /**
     * Hook fired by a tap on the row layout; empty here.
     */
    public void callback2(JSONObject data) {

    }

    /**
     * Hook fired by the edit text; empty here.
     */
    public void callbackedit(JSONObject data){

    }
}
