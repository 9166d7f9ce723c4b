/*
 * Holds order rows in a fastjson array and supplies one inflated row per entry to a list. It keeps
 * the audit presenter handed to its constructor. getView inflates or reuses the row layout and
 * returns it without writing any data into it.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.NoPassDialog;
import com.nortator.smartapartment.new_version.presenter.AuditOrderPresenter;

public class HouseManagerOrderDetaiItemAdapter extends BaseAdapter {
    private JSONArray mdata;
    private Context mContext;
    /**
     * Supplied by the constructor and held for this adapter's lifetime.
     */
    AuditOrderPresenter presenter;
    private NoPassDialog mdialog;
    private CustomDialog mesDialog;

    public HouseManagerOrderDetaiItemAdapter(Context mContext, AuditOrderPresenter presenter) {
        this.mContext = mContext;
        mdata = new JSONArray();
        this.presenter = presenter;
    }
public JSONArray getData(){
    return mdata;
        }
    /**
     * Stores the caller's array and redraws, which calls getView once for each entry.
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Uses the same row layout as HouseManagerOrderAdapter; a recycled row is returned as
            // it is, with whatever content it already had.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_house_manager_order_detai_list, null);
        }

        return convertView;
    }
}
