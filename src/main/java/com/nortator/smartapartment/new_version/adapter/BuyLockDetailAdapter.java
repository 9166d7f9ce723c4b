/*
 * Adapter listing lock purchase orders from a JSONArray, one row per order. setData keeps the
 * caller's array and refreshes the list. getView reads the row's JSONObject, logs its order and
 * refund statuses, and moves a NodeProgressView to a node derived from those statuses. It then
 * fills in the order number, title, payment time, amount and bonus ratio.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.NodeProgressView;
import com.nortator.smartapartment.utils.ViewCache;

public class BuyLockDetailAdapter extends BaseAdapter {
    private JSONArray mdata = null;
    private Context mContext = null;
    Dialog dialog;
    public BuyLockDetailAdapter(Context mContext) {
        this.mContext = mContext;
        mdata = new JSONArray();
    }

    public JSONArray getData() {
        return mdata;
    }

    public void setData(JSONArray mdata) {
        this.mdata = mdata;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_buy_lock_detail, null);
        }
        JSONObject data = mdata.getJSONObject(position);
        NodeProgressView node_progress = ViewCache.findCachedView(convertView, R.id.node_progress);
        Log.e("abc", "orderstatus==" + data.getIntValue("orderstatus") + "position==" + position);
        Log.e("abc", "refundstatus==" + data.getIntValue("refundstatus") + "position==" + position);
        // order status 5 shows the refund progress instead of the order progress
        if (data.getIntValue("orderstatus") == 5) {

            // The refund node is refundstatus minus 2, with 1 also mapped to node 0: refundstatus
            // 1 or 2 gives node 0, 3 gives 1, 4 gives 2. The true flag is passed only on this
            // path.
            if (data.getIntValue("refundstatus") ==1) {
                node_progress.setCurentNode(0, true);
            } else {
                node_progress.setCurentNode(data.getIntValue("refundstatus") - 2, true);
            }

        } else {
            // Ordinary orders use the same mapping with false: orderstatus 1 or 2 gives node 0, 3
            // gives 1, 4 gives 2.
            if (data.getIntValue("orderstatus") == 1) {
                node_progress.setCurentNode(0, false);
            } else {
                node_progress.setCurentNode(data.getIntValue("orderstatus") - 2, false);
            }

        }
        TextView txt_order_num = ViewCache.findCachedView(convertView, R.id.txt_order_num);
        txt_order_num.setText("订单编号：" + data.getString("ordernumber"));
        TextView txt_order_status = ViewCache.findCachedView(convertView, R.id.txt_order_status);
        // Integer addition happens before string concatenation, so position 0 shows "1"; this
        // field shows a 1-based row index, not a status.
        txt_order_status.setText(position+1+"");
        TextView txt_title = ViewCache.findCachedView(convertView, R.id.txt_title);
        txt_title.setText("源自家物联网锁"+data.getString("locktype"));
        TextView txt_time = ViewCache.findCachedView(convertView, R.id.txt_time);
        txt_time.setText("支付时间："+data.getString("createtime"));
        TextView txt_order_money = ViewCache.findCachedView(convertView, R.id.txt_order_money);
        // For example, amount 99.00 shows "￥99.00", and proportion 15 below shows "奖金比例：15%"
        // (bonus ratio).
        txt_order_money.setText("￥"+data.getBigDecimal("amount"));
        TextView txt_bili = ViewCache.findCachedView(convertView, R.id.txt_bili);
        txt_bili.setText("奖金比例："+data.getIntValue("proportion")+"%");
        return convertView;
    }
}
