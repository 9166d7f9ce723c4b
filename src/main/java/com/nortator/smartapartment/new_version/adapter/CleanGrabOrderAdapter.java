/*
 * Lists grab-able cleaning orders from a fastjson JSONArray, one JSONObject per row. Each row
 * copies seven string fields into the layout and wires the row's button to report that order's
 * "id". setData replaces the array and refreshes the list, and getView reuses convertView and
 * finds child views through ViewCache. A click only calls callBack, which a subclass or anonymous
 * subclass overrides to act on the chosen order.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ViewCache;

public class CleanGrabOrderAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The constructor starts this as an empty array, so getCount returns 0 before any setData.
     * setData stores the caller's own array object.
     */
    private JSONArray mdata = null;

    public JSONArray getData() {
        return mdata;
    }

    public void setData(JSONArray data) {
        this.mdata = data;
        this.notifyDataSetChanged();
    }

    public CleanGrabOrderAdapter(Context context) {
        this.mContext = context;
        mdata = new JSONArray();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_clean_frab_order, null);
        }
        TextView ordernumberTxt = ViewCache.findCachedView(convertView, R.id.txt_order_num);
        ordernumberTxt.setText(mdata.getJSONObject(position).getString("clearnumber"));
        TextView titleTxt = ViewCache.findCachedView(convertView, R.id.txt_title);
        titleTxt.setText(mdata.getJSONObject(position).getString("title"));
        TextView addresTxt = ViewCache.findCachedView(convertView, R.id.txt_address);
        addresTxt.setText(mdata.getJSONObject(position).getString("address"));
        TextView partorderTxt = ViewCache.findCachedView(convertView, R.id.txt_partorder_man);
        partorderTxt.setText(mdata.getJSONObject(position).getString("partorder"));

        TextView phoneTxt = ViewCache.findCachedView(convertView, R.id.txt_phone_);
        phoneTxt.setText(mdata.getJSONObject(position).getString("phone"));
        TextView timeTxt = ViewCache.findCachedView(convertView, R.id.txt_time);
        timeTxt.setText(mdata.getJSONObject(position).getString("cleaningstarttime"));
        TextView areaTxt = ViewCache.findCachedView(convertView, R.id.txt_area_);
        areaTxt.setText(mdata.getJSONObject(position).getString("proportion"));
        Button callBtn = ViewCache.findCachedView(convertView, R.id.bt_click);
        // The row index is stored on the button and read back at click time, so a reused row's
        // button reports the position it was last bound to.
        callBtn.setTag(position);
        callBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int positon = (Integer) v.getTag();
                callBack(mdata.getJSONObject(positon).getString("id"));
            }
        });
        return convertView;

    }

    /**
     * Empty hook that receives the "id" string of the clicked row; override it to act on the
     * order. For example, a click on row 2 passes the "id" of mdata's element 2.
     */
    public void callBack(String orderid) {

    }

}
