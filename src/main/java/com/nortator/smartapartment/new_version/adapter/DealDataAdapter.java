/*
 * Lists recharge records from a fastjson JSONArray, one JSONObject per row. Each row shows the
 * term in years, the amount with a ￥ sign, the validity date and the transaction date. Both dates
 * go through one SimpleDateFormat built in the constructor, so they print as a four-digit year,
 * month and day separated by dots.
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

import java.text.SimpleDateFormat;

public class DealDataAdapter extends BaseAdapter {
    private Context mContext;
    private JSONArray mdata = null;
    SimpleDateFormat dateFormat;
    public JSONArray getData() {
        return mdata;
    }

    public void setData(JSONArray data) {
        this.mdata = data;
        this.notifyDataSetChanged();
    }

    public DealDataAdapter(Context context) {
        this.mContext = context;
        mdata = new JSONArray();
        // One formatter is reused for every row, and it formats in the device's default time zone.
        dateFormat=new SimpleDateFormat("yyyy.MM.dd");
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_deal_data, null);
        }
        TextView valueTimeTxt = ViewCache.findCachedView(convertView, R.id.txt_to_up_yeas);
        valueTimeTxt.setText("充值" + mdata.getJSONObject(position).getString("rechargeterm") + "年");
        TextView moneyTxt = ViewCache.findCachedView(convertView, R.id.txt_money);
        // getDoubleValue turns the amount into a double, so a whole amount of 100 prints as ￥100.0
        // and a missing amount as ￥0.0.
        moneyTxt.setText("￥" + mdata.getJSONObject(position).getDoubleValue("amount"));
        TextView timeTxt = ViewCache.findCachedView(convertView, R.id.txt_validtime);
        // getDate converts the stored value to a Date. Both "validtime" and "transactiontime" are
        // expected to be present, because format is given the result directly.
        timeTxt.setText("有限期：" +dateFormat.format(mdata.getJSONObject(position).getDate("validtime")));
        TextView validDateTxt = ViewCache.findCachedView(convertView, R.id.txt_transactiontime);
        validDateTxt.setText(dateFormat.format(mdata.getJSONObject(position).getDate("transactiontime")));
        return convertView;
    }
}
