/*
 * Binds a JSON array of orders to list rows showing order number, title, trimmed address, owner,
 * phone, ID number and a remark line. The button hands the row's "id" to callBack, an empty hook
 * for callers to override. Tapping the phone text passes that row's phone and the activity to
 * DeviceUtils.dialPhone. setData keeps the caller's array by reference and redraws; the array must
 * not be null, since getCount calls size() on it.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.DeviceUtils;
import com.nortator.smartapartment.utils.ViewCache;

public class JoinSetterOrderAdapter extends BaseAdapter {
    /**
     * Starts empty so the list shows no rows before setData.
     */
    private JSONArray mdata = null;
    private Context mContext;
    private Activity activity;

    public JoinSetterOrderAdapter(Context context, Activity activity) {
        this.mContext = context;
        this.activity = activity;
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

    /**
     * The index is used as the id, so it changes when rows move.
     */
    @Override
    public long getItemId(int position) {
        return position;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_join_setter_order, null);
        TextView txt_order_num = ViewCache.findCachedView(convertView, R.id.txt_order_num);
        txt_order_num.setText(mdata.getJSONObject(position).getString("setterordernumber"));
        TextView txt_title = ViewCache.findCachedView(convertView, R.id.txt_title);
        txt_title.setText(mdata.getJSONObject(position).getString("title"));
        TextView txt_address = ViewCache.findCachedView(convertView, R.id.txt_address);
        // trim() needs the address key to be present; a missing address makes getString return
        // null and this line throw.
        txt_address.setText(mdata.getJSONObject(position).getString("address").trim());
        TextView txt_house_manager = ViewCache.findCachedView(convertView, R.id.txt_house_manager);
        txt_house_manager.setText(mdata.getJSONObject(position).getString("owner"));
        final TextView txt_phone_ = ViewCache.findCachedView(convertView, R.id.txt_phone_);
        txt_phone_.setText(mdata.getJSONObject(position).getString("phone"));
        TextView txt_card_num = ViewCache.findCachedView(convertView, R.id.txt_card_num);
        txt_card_num.setText(mdata.getJSONObject(position).getString("idnumber"));
        Button bt_click = ViewCache.findCachedView(convertView, R.id.bt_click);
        TextView txt_comment = ViewCache.findCachedView(convertView, R.id.txt_comment);
        // TextUtils.isEmpty treats both null and "" as empty, so an order without a comment shows
        // "备注：无"; otherwise the comment follows the prefix.
        txt_comment.setText("备注：" + (TextUtils.isEmpty(mdata.getJSONObject(position).getString("comment")) ? "无" : mdata.getJSONObject(position).getString("comment")));
        bt_click.setTag(position);
        bt_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack(mdata.getJSONObject((Integer) v.getTag()).getString("id"));
            }
        });
        // Tags carry the position so each listener reads the index of the row the view is
        // currently bound to.
        txt_phone_.setTag(position);
        txt_phone_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.dialPhone(activity, mdata.getJSONObject((Integer) v.getTag()).getString("phone"));
            }
        });
        return convertView;
    }

    /**
     * Empty hook receiving the order's "id"; the adapter does nothing else on the button click.
     */
    public void callBack(String id) {

    }
}
