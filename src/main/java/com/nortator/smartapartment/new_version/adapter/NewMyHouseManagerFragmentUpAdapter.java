/*
 * Shows room groups in expandable rows, each with a title, a CheckBox and a grid that lists the
 * group's rooms through NewMyHouseManagerGridUpAdapter with their review or listing status. The
 * CheckBox state is kept per group position in mExpanded and sets whether the grid is shown on
 * each bind. Tapping a room opens UpedHouseDetailActivity and hands it the whole room object as a
 * JSON string, along with its status and id.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.UpedHouseDetailActivity;
import com.nortator.smartapartment.new_version.util.MyGridView;
import com.nortator.smartapartment.utils.ViewCache;

public class NewMyHouseManagerFragmentUpAdapter extends BaseAdapter {

    private JSONArray mdata = null;
    private Context mContext;
    JSONObject object;
    Dialog dialog;
    /**
     * Expanded flag per group position; absent entries read false, so every group starts
     * collapsed.
     */
    private SparseBooleanArray mExpanded = new SparseBooleanArray();
    public NewMyHouseManagerFragmentUpAdapter(Context pContext){
        mContext = pContext;
        mdata = new JSONArray();
    }
    public JSONArray getData(){
        return mdata;
    }
    /**
     * Keeps the caller's array by reference and re-binds; flags in mExpanded remain tied to
     * indexes.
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
        // Recycled rows are reused unchanged, so each view below is set again on every bind.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_new_my_house,null);
        }

        MyGridView gridView = ViewCache.findCachedView(convertView,R.id.gv_house);
        // A new grid adapter per bind keeps a recycled row from showing another group's rooms.
        final NewMyHouseManagerGridUpAdapter adapter = new NewMyHouseManagerGridUpAdapter(mContext);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {

                Intent intent = new Intent(mContext, UpedHouseDetailActivity.class);

                // The Bundle values are merged into the intent's extras by putExtras, so the
                // receiver reads "status", "data" and "rentalId" from the same extras.
                Bundle bundle = new Bundle();
                bundle.putInt("status" , mdata.getJSONObject(position).getJSONArray("array").getJSONObject(position1).getIntValue("status"));
                // The full room object is serialised, so the detail screen gets every field
                // without another lookup. A missing "status" is sent as 0.
                intent.putExtra("data" , mdata.getJSONObject(position).getJSONArray("array").getJSONObject(position1).toJSONString());
                bundle.putString("rentalId" , mdata.getJSONObject(position).getJSONArray("array").getJSONObject(position1).getString("id"));
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        // Attached empty; setData at the end of getView fills it and notifies the grid.
        gridView.setAdapter(adapter);

        TextView txt_house_title = ViewCache.findCachedView(convertView,R.id.txt_house_title);
        txt_house_title.setText(mdata.getJSONObject(position).getString("apartmenttype"));

        CheckBox cb_check = ViewCache.findCachedView(convertView , R.id.cb_check);

        // Visibility follows the CheckBox state, restored per position. Its click re-binds the list, so this check runs
        // again.
        cb_check.setChecked(mExpanded.get(position));
        if (cb_check.isChecked()){
            gridView.setVisibility(View.VISIBLE);
        }else{
            gridView.setVisibility(View.GONE);
        }


        // Tagging with the current position lets the shared listener write the flag of the group
        // this recycled row now shows.
        cb_check.setTag(position);
        cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded.put((Integer) v.getTag(), ((CheckBox) v).isChecked());
                notifyDataSetChanged();
            }
        });
        // Passes the group's "array" by reference, the same array the click handler reads again at
        // tap time.
        adapter.setData(mdata.getJSONObject(position).getJSONArray("array"));
        return convertView;
    }
}
