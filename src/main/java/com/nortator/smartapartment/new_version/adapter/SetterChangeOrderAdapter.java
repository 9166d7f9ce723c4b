/*
 * Shows setter change orders in an Android list, one inflated row per JSONObject in a fastjson
 * JSONArray, with order number, address, owner, phone and transfer target each prefixed by a
 * Chinese label. setData swaps in the array and refreshes the list, and getCount, getItem and
 * getView all index into that same array.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ViewCache;

public class SetterChangeOrderAdapter extends BaseAdapter{
    /**
     * Starts as an empty array so getCount returns 0 before any setData call; after setData this
     * field holds the caller's own array, which getData hands back.
     */
    private JSONArray mdata=null;
    private Context mContext;
    public SetterChangeOrderAdapter(Context context) {
                mContext = context;
                mdata=new JSONArray();
        }
    public JSONArray getData(){
                return mdata;
        }
    /**
     * data must not be null, because getCount calls size() on it; notifyDataSetChanged makes the
     * list query getCount and getView again.
     */
    public void setData(JSONArray data) {
                mdata=data;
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
        // The id is only the row index, so a given order gets a different id once setData changes
        // the order of rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only filled in again below; a new view is inflated only
        // when the list has none to give back.
        if (convertView==null) {
            convertView=LayoutInflater.from(mContext).inflate(R.layout.item_setter_change_order, null);
        }

        TextView txtOrderNum=(TextView) ViewCache.findCachedView(convertView, R.id.txt_order_num);//订单编号
        TextView txtEddress=(TextView) ViewCache.findCachedView(convertView, R.id.txt_eddress);//详细地址
        TextView txtName=(TextView) ViewCache.findCachedView(convertView, R.id.txt_name);//业主
        TextView txtPhone=(TextView) ViewCache.findCachedView(convertView, R.id.txt_phone);//联系电话
        TextView txtToWho=(TextView) ViewCache.findCachedView(convertView, R.id.txt_to_who);//转移去向

        // A missing key makes getString return null, which the concatenation shows as the word
        // null, e.g. 订单编号：null.
        txtOrderNum.setText("订单编号："+mdata.getJSONObject(position).getString("setterordernumber"));
        txtEddress.setText("详细地址："+mdata.getJSONObject(position).getString("address"));
        txtName.setText("业主："+mdata.getJSONObject(position).getString("owner"));
        txtPhone.setText("联系电话："+mdata.getJSONObject(position).getString("phone"));
        txtToWho.setText("转移去向："+mdata.getJSONObject(position).getString("source"));
        return convertView;
    }
}
