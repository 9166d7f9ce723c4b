/*
 * Shows room groups as titled rows with a CheckBox that expands or collapses a grid of that
 * group's rooms. Each grid uses a NewMyHouseManagerGridAdapter whose confirmed delete is passed to
 * this adapter's delete_house, a hook with an empty body that a subclass fills in. Tapping a room
 * opens PassHouseDetailActivity with the room's id and its "basicstatus".
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.PassHouseDetailActivity;
import com.nortator.smartapartment.new_version.util.MyGridView;
import com.nortator.smartapartment.utils.ViewCache;

public class NewMyHouseManagerFragmentAdapter extends BaseAdapter {

    private JSONArray mdata = null;
    private Context mContext;
    /**
     * Expanded flag per group position; unset positions read false, so groups start collapsed.
     */
    private SparseBooleanArray mExpanded = new SparseBooleanArray();
    JSONObject object;
    Dialog dialog;
    public NewMyHouseManagerFragmentAdapter(Context pContext){
        mContext = pContext;
        mdata = new JSONArray();
    }
    public JSONArray getData(){
        return mdata;
    }
    /**
     * Stores the caller's array without copying and re-binds; expanded flags stay keyed by index,
     * not by group.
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
        // Recycled rows come back as they are, so the grid, title and CheckBox are all reset
        // below.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_new_my_house,null);
        }

        MyGridView gridView = ViewCache.findCachedView(convertView,R.id.gv_house);
        // Built fresh on each bind. After the grid adapter's own deletehouse runs, the confirmed
        // room id is passed on to delete_house, which reaches a subclass of this adapter.
        final NewMyHouseManagerGridAdapter adapter = new NewMyHouseManagerGridAdapter(mContext) {
            @Override
            public void deletehouse(String id) {
                super.deletehouse(id);
                delete_house(id);
            }
        };
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                Intent intent = new Intent(mContext, PassHouseDetailActivity.class);

                // The group and room are looked up again at tap time, so the values come from the
                // data as it is when the tap happens.
                intent.putExtra( "id" , mdata.getJSONObject(position).getJSONArray("array").getJSONObject(position1).getString("id"));

                // A missing "basicstatus" is sent as 0 by getIntValue.
                intent.putExtra("status" , mdata.getJSONObject(position).getJSONArray("array").getJSONObject(position1).getIntValue("basicstatus"));

                mContext.startActivity(intent);
            }
        });
        gridView.setAdapter(adapter);


        TextView txt_house_title = ViewCache.findCachedView(convertView,R.id.txt_house_title);
        txt_house_title.setText(mdata.getJSONObject(position).getString("apartmenttype"));

        CheckBox cb_check = ViewCache.findCachedView(convertView , R.id.cb_check);

        // The expanded state is kept per position and restored into the CheckBox. Its click re-binds the list, so this
        // visibility is worked out again.
        cb_check.setChecked(mExpanded.get(position));
        if (cb_check.isChecked()){
            gridView.setVisibility(View.VISIBLE);
        }else{
            gridView.setVisibility(View.GONE);
        }


        cb_check.setTag(position);
        cb_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is stored under the position captured when this row was last bound;
                // re-binding a recycled row replaces the listener, so the key stays current.
                mExpanded.put(position, ((CheckBox) v).isChecked());
                notifyDataSetChanged();
            }
        });

        // Fills the grid after it is attached; setData notifies it to draw the group's rooms.
        adapter.setData(mdata.getJSONObject(position).getJSONArray("array"));
        return convertView;
    }

    /**
     * Called with the id of each room whose delete was confirmed in the grid. The body is empty
     * here, so a deletion takes effect only when a subclass overrides this method.
     */
    public void delete_house(String id){
    }
}
