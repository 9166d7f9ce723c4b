/*
 * Shows rental orders from a fastjson JSONArray, each row carrying two buttons. getView wires
 * bt_pass to open EvaluateOrderActivity and bt_not_pass to open ApplyRefundActivity, both started
 * from the adapter's Context. setData swaps the array and redraws.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.me.activity.rental.ApplyRefundActivity;
import com.nortator.smartapartment.new_version.me.activity.rental.EvaluateOrderActivity;
import com.nortator.smartapartment.utils.ViewCache;

public class RetalOrderAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Initialised empty in the constructor. setData must not pass null, since getCount calls size
     * on it.
     */
    private JSONArray mdata;


    public JSONArray getData() {
        return mdata;
    }

    public RetalOrderAdapter(Context context) {

        this.mContext = context;
        mdata = new JSONArray();
    }

    public void setData(JSONArray data) {
        this.mdata = data;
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
    public View getView(final int position, View convertView, ViewGroup arg2) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_retal_order_list, null);
        }

        Button btn_pass = ViewCache.findCachedView(view, R.id.bt_pass);
        // A new listener is set on every bind, replacing the one a recycled row had. The intent is
        // built with no extras, so nothing from the row's JSONObject is passed along.
        btn_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(mContext, EvaluateOrderActivity.class);
                // The intent sets no FLAG_ACTIVITY_NEW_TASK, so this relies on mContext being an
                // Activity context.
                mContext.startActivity(intent);
            }
        });
        Button btn_not_pass = ViewCache.findCachedView(view, R.id.bt_not_pass);
        // Follows the same per-bind listener pattern as bt_pass but opens ApplyRefundActivity,
        // again with no extras.
        btn_not_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, ApplyRefundActivity.class);
                mContext.startActivity(intent);
            }
        });

        return view;
    }


}
