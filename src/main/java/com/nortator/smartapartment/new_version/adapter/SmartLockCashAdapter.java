/*
 * Shows smart lock deposit records in an Android list, one row per JSONObject in a fastjson
 * JSONArray, with remark, creation time and a deposit line whose wording and color depend on
 * whether the deposit was returned. setData swaps in the array and refreshes the list, and getView
 * reads each field by key from the row at the given position.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ViewCache;

public class SmartLockCashAdapter extends BaseAdapter{
    /**
     * Empty until setData is called; then it holds the caller's array itself, which getData
     * returns.
     */
    private JSONArray mdata=null;
    private Context mContext;
    Dialog dialog;
    public SmartLockCashAdapter(Context context) {
                mContext = context;
        mdata=new JSONArray();
    }
    public JSONArray getData(){
                return mdata;
        }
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null) {
            convertView=LayoutInflater.from(mContext).inflate(R.layout.item_lose_change_detail, null);
        }
        TextView txtTitle=(TextView) ViewCache.findCachedView(convertView, R.id.txt_lose_change_title);//标题
        txtTitle.setText(mdata.getJSONObject(position).getString("remark"));
        TextView txtTime=(TextView) ViewCache.findCachedView(convertView, R.id.txt_time);//时间
        // Prefixing an empty string does not hide a missing value: a null createtime still shows
        // as null.
        txtTime.setText(""+mdata.getJSONObject(position).getString("createtime"));
        TextView txtMoney=(TextView) ViewCache.findCachedView(convertView, R.id.txt_money);//钱
        // Only status 1 counts as returned; any other value, including a missing key read as 0,
        // shows the not-returned wording in red. E.g. status 1 with deposit 300 shows 已退押金：300 in
        // green.
        if(mdata.getJSONObject(position).getIntValue("status")==1){//已退押金
            txtMoney.setText("已退押金："+mdata.getJSONObject(position).getBigDecimal("deposit"));
            txtMoney.setTextColor(Color.parseColor("#008000"));
        }else{
            txtMoney.setText("未退押金："+mdata.getJSONObject(position).getBigDecimal("deposit"));
            txtMoney.setTextColor(Color.parseColor("#BD2626"));
        }
        return convertView;
    }
}
