/*
 * Shows a list of door-code records from a JSON array, one row per record. A tap on the row
 * surface hands the record's "url" and the tapped view to callback, and a tap on the delete text
 * hands its "id" to delete. Both hooks are empty here, so whoever creates the adapter must
 * override them to get any behaviour. Rows whose "type" is 0 show the one-time QR icon and a
 * single label. Any other type shows start and end time labels and the second QR icon.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ViewCache;

public class DeviceDoorCodeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts as an empty array so getCount returns 0 before setData is first called.
     */
    private JSONArray mdata = null;
    Dialog dialog;

    public DeviceDoorCodeAdapter(Context mContext) {
        super();
        this.mContext = mContext;
        this.mdata = new JSONArray();
    }

    public JSONArray getData() {
        return mdata;
    }

    public void setData(JSONArray data) {
        // Replaces the backing array outright rather than merging into it. Click handlers read
        // from whichever array is current when the tap happens.
        this.mdata = data;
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
        if (convertView == null) {
            // Inflation happens only when there is no recycled view. A recycled row skips it and
            // has every tag, listener and text rebound below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_device_door_code, null);
        }
        //点击事件
        RelativeLayout ll_activity_item_surface = ViewCache.findCachedView(convertView, R.id.ll_activity_item_surface);
        // The position is stored as the tag so the listener can look up its record at click time.
        // Each bind overwrites both the tag and the listener, so a recycled row points at the
        // record it now shows.
        ll_activity_item_surface.setTag(position);
        ll_activity_item_surface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject datas = mdata.getJSONObject((int) view.getTag());
                callback(datas.getString("url"),view);
            }
        });
        //删除
        TextView delete = ViewCache.findCachedView(convertView, R.id.img_activity_item_delete);
        delete.setTag(position);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject data = mdata.getJSONObject((int) view.getTag());
                delete(data.getString("id"));
            }
        });
        ImageView img_code = ViewCache.findCachedView(convertView, R.id.img_code);
        TextView txt_one = ViewCache.findCachedView(convertView, R.id.txt_one);
        TextView txt_two = ViewCache.findCachedView(convertView, R.id.txt_two);
        // getIntValue yields 0 when "type" is absent, so such records also take the one-time
        // branch.
        if (mdata.getJSONObject(position).getIntValue("type") == 0) {
            //一次性二维码
            img_code.setImageResource(R.drawable.icon_erweima_one);
            txt_one.setText("一次性二维码");
            txt_two.setVisibility(View.GONE);
        }else {
            // txt_two was hidden by the type 0 branch, so it must be made visible again here,
            // because a recycled row may last have shown a one-time code.
            txt_one.setText("开始时间：" +mdata.getJSONObject(position).getString("starttime"));
            txt_two.setVisibility(View.VISIBLE);
            txt_two.setText("结束时间：" + mdata.getJSONObject(position).getString("endtime"));
            img_code.setImageResource(R.drawable.icon_erweima_two);
        }
        return convertView;
    }

    /**
     * Empty hooks called from the row listeners; override them to react to a tap or a delete
     * request.
     */
    public void callback(String url, View view) {
    }
    public void delete(String id) {
    }
}
