/*
 * Shows a setter's transaction history in an Android list, one row per JSONObject in a fastjson
 * JSONArray, with title, time, a signed and colored amount, and a settled label. setData replaces
 * the array and refreshes the list; getView reads each field by key from the row at the given
 * position.
 */
package com.nortator.smartapartment.new_version.adapter;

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

public class SetterTransactionDetailAdapter extends BaseAdapter{
    /**
     * Empty until setData is called; afterwards it is the caller's array itself, so later edits to
     * that array show up on the next refresh.
     */
    private JSONArray mdata=null;
    private Context mContext;
    public SetterTransactionDetailAdapter(Context context) {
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
    public View getView(final int position,View convertView, ViewGroup parent) {
        if (convertView==null) {
            convertView=LayoutInflater.from(mContext).inflate(R.layout.item_setter_transaction_detail, null);
        }
        TextView txtTitle=(TextView) ViewCache.findCachedView(convertView, R.id.txt_lose_change_title);//标题
        TextView txtTime=(TextView) ViewCache.findCachedView(convertView, R.id.txt_time);//时间
        TextView txtMoney=(TextView) ViewCache.findCachedView(convertView, R.id.txt_money);//钱
        txtTime.setText(mdata.getJSONObject(position).getString("time"));
        TextView txtStatus=(TextView) ViewCache.findCachedView(convertView, R.id.txt_status);//是否结算
        txtTitle.setText(mdata.getJSONObject(position).getString("title"));
        // Only type 1 gets a plus sign; any other value, including a missing key that getIntValue
        // reads as 0, takes the minus branch. E.g. type 1 with moment 12.50 shows +12.50 in green,
        // and type 2 shows -12.50 in red.
        if(mdata.getJSONObject(position).getIntValue("type")==1){//收入
            txtMoney.setText("+"+mdata.getJSONObject(position).getBigDecimal("moment"));
            // The color is set in both branches because a recycled row would otherwise keep the
            // previous row's color.
            txtMoney.setTextColor(Color.parseColor("#008000"));
        }else{
            txtMoney.setText("-"+mdata.getJSONObject(position).getBigDecimal("moment"));
            txtMoney.setTextColor(Color.parseColor("#BD2626"));
        }
        // A missing closestatus reads as 0 and so shows the settled label; only the value 1 clears
        // the text.
        if(mdata.getJSONObject(position).getIntValue("closestatus")==1){//待结算
            txtStatus.setText("");
        }else{
            txtStatus.setText("已结算");
        }
        return convertView;
    }
}
