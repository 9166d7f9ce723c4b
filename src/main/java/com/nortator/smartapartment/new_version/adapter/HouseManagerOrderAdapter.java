/*
 * Lists the payment instalments of one order: the due date, the price and a payment status. The
 * paid date is shown only for paid rows. Data comes in through setData as a fastjson array and is
 * drawn one object per row by getView.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ViewCache;

public class HouseManagerOrderAdapter extends BaseAdapter {
    /**
     * Set to an empty array in the constructor, so getCount returns 0 until data is set.
     */
    private JSONArray mdata = null;
    private Context mContext;

    public HouseManagerOrderAdapter(Context mContext) {
        this.mContext = mContext;
        mdata = new JSONArray();
    }
    public JSONArray getData() {
        return mdata;
    }
    /**
     * Keeps the caller's array itself, so later changes to it show up after the next
     * notifyDataSetChanged.
     */
    public void setData(JSONArray data) {
        mdata = data;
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
    Dialog dialog;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_house_manager_order_detai_list, null);
        }
        ((TextView) ViewCache.findCachedView(convertView, R.id.txt_date)).setText(mdata.getJSONObject(position).getString("paymenttime"));
        final TextView txt_date_pay = ViewCache.findCachedView(convertView, R.id.txt_date_pay);
        // The pay time is always written, but the switch below decides whether it is visible.
        txt_date_pay.setText(mdata.getJSONObject(position).getString("paytime"));
        final TextView txt_pay_status = ViewCache.findCachedView(convertView, R.id.txt_pay_status);
        ((TextView) ViewCache.findCachedView(convertView, R.id.txt_money)).setText("￥" + mdata.getJSONObject(position).getBigDecimal("price"));
        // Only status 1 (paid) shows the paid date; statuses 0, 2, 3 and 4 hide it. An unknown
        // status keeps both the label and the visibility of the recycled row.
        switch (mdata.getJSONObject(position).getIntValue("status")){
            case 0:
                txt_pay_status.setText("未支付");
                txt_date_pay.setVisibility(View.GONE);
                break;
            case 1:
                txt_pay_status.setText("已支付");
                txt_date_pay.setVisibility(View.VISIBLE);
                break;
            case 2:
                txt_pay_status.setText("已过期");
                txt_date_pay.setVisibility(View.GONE);
                break;
            case 3:
                txt_pay_status.setText("已取消");
                txt_date_pay.setVisibility(View.GONE);
                break;
            case 4:
                txt_pay_status.setText("待支付");
                txt_date_pay.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }
}
