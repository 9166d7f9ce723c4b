/*
 * Lists the people authorized on a door device, showing each person's masked phone number and
 * entrance name, with a delete control per row. Clicking delete passes the row's whole JSONObject
 * to DeletePerson, an empty hook for callers to override. Removing the row from this list is left
 * to that override, followed by setData or CleanData.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.CustomTextView;
import com.nortator.smartapartment.utils.ImageUtils2;
import com.nortator.smartapartment.utils.ViewCache;

/**
 * 设备授权人员的Adapter
 */

public class DeviceDoorAuthorizeUserAdapter extends BaseAdapter {


    LayoutInflater mInflater;
    Context mContext;
    JSONArray mListData;
    ImageUtils2 mImageUtils;

    public JSONArray getData() {
        return mListData;
    }

    public void setData(JSONArray listData) {
        this.mListData = listData;
        this.notifyDataSetChanged();
    }
    /**
     * Empties the current array in place without notifyDataSetChanged, so the list keeps its old
     * rows until something triggers a refresh. Because setData keeps the caller's array object,
     * this also empties that caller's array.
     */
    public void CleanData(){
        mListData.clear();
    }

    public DeviceDoorAuthorizeUserAdapter(Context context) {
        this.mContext = context;
        mListData =new JSONArray();
        mImageUtils=ImageUtils2.getInstance(context);
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int i) {
        return mListData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_device_door_shouquan, null);
        }
        JSONObject json=mListData.getJSONObject(i);

        TextView userName=ViewCache.findCachedView(view,R.id.phone);
        String name=json.getString("phone");
        // Keeps the first three characters and everything from index 7 on, so an 11-character
        // value abcdefghijk shows as abc****hijk. The value needs at least 7 characters for both
        // substring calls.
        userName.setText(name.substring(0,3)+"****"+name.substring(7,name.length()));

        TextView room=ViewCache.findCachedView(view,R.id.txt_house_name);
        room.setText(json.getString("entrancename"));

        CustomTextView del=ViewCache.findCachedView(view,R.id.delete);
        // The tag holds the row index, so a reused row's delete control looks up the entry it is
        // currently bound to.
        del.setTag(i);
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeletePerson(mListData.getJSONObject((Integer) v.getTag()));
            }
        });

        return view;
    }


    /**
     * Empty hook that receives the JSONObject of the row whose delete control was tapped.
     */
    public void DeletePerson(JSONObject json){

    }
}
