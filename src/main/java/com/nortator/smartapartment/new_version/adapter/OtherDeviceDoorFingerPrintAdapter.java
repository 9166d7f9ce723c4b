/*
 * Shows a list of timestamped entries from a fastjson JSONArray, reusing the fingerprint detail
 * row layout. setData swaps the array and redraws. getView fills the time and status texts from
 * createtime and content and hides the row's delete icon.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.LoadingDialog;
import com.nortator.smartapartment.utils.ViewCache;

public class OtherDeviceDoorFingerPrintAdapter extends BaseAdapter {
    /**
     * Empty until setData is called. It must stay non-null because getCount reads its size.
     */
    private JSONArray mdata = null;
    private Context mContext;
    Dialog dialog;
    private LoadingDialog loadingDialog;
    private CustomDialog deletedialog;
    public OtherDeviceDoorFingerPrintAdapter(Context mContext) {
        this.mContext = mContext;
        mdata = new JSONArray();
    }

    public JSONArray getData() {
        return mdata;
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
        // The row index doubles as the id, so ids follow positions rather than entries and change
        // when setData replaces the array.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // convertView is reused when present; a new row is inflated only when the list has none to
        // recycle.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_finger_print_detail, null);
        }
        TextView txt_time=ViewCache.findCachedView(view, R.id.txt_time);
        txt_time.setText(mdata.getJSONObject(position).getString("createtime"));
        TextView txt_status=ViewCache.findCachedView(view, R.id.txt_status);
        txt_status.setText(mdata.getJSONObject(position).getString("content"));
        ImageView img_delete=ViewCache.findCachedView(view,R.id.img_delete);
        // The shared row layout carries a delete icon. It is hidden on every bind, so no row here
        // shows it, recycled ones included.
        img_delete.setVisibility(View.GONE);


        return view;
    }
}
