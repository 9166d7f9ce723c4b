/*
 * Binds one grid cell per rented room. Each cell shows a battery percentage with a banded icon, a
 * signal number with a banded icon, and a Bluetooth icon that appears for any nonzero "bluetooth".
 * It also shows the room id and a status label with its color taken from "ishandle".
 * NewMyRentAdapter fills it from a group's "array".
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
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ViewCache;

public class NewMyRentGridAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Holds one JSONObject per room. It starts empty, so the grid shows no cells until setData is
     * called.
     */
    private JSONArray mdata = null;
    Dialog dialog;

    public NewMyRentGridAdapter(Context mContext) {
        this.mContext = mContext;
        mdata = new JSONArray();
    }

    public JSONArray getData() {
        return this.mdata;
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
    public Object getItem(int i) {
        return mdata.getJSONObject(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {

            view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_new_my_house, null);
        }
        // getIntValue returns 0 for missing keys, so a room without "battery" shows "0%" and the
        // empty battery icon.
        JSONObject jsonObject = mdata.getJSONObject(i);
        TextView txt_battery = (TextView) ViewCache.findCachedView(view, R.id.txt_battery);
        txt_battery.setText(jsonObject.getIntValue("battery") + "%");

        TextView txt_net_wifi_num = (TextView) ViewCache.findCachedView(view, R.id.txt_net_wifi_num);
        txt_net_wifi_num.setText(jsonObject.getIntValue("signal") + "");

        ImageView img_blue_tooth = (ImageView) ViewCache.findCachedView(view, R.id.img_blue_tooth);
        ImageView img_jiaobian = (ImageView) ViewCache.findCachedView(view, R.id.img_jiaobian);
//        0代表没有连接，1代表已经连接
        if (jsonObject.getIntValue("bluetooth") == 0) {
            img_blue_tooth.setVisibility(View.GONE);
        } else {
            img_blue_tooth.setVisibility(View.VISIBLE);
        }

        ImageView img_battery = (ImageView) ViewCache.findCachedView(view, R.id.img_battery);
        // Bands run 81–100, 61–80, 41–60, 21–40 and 6–20, with everything else falling to the
        // empty icon. So 85 gives icon_battery_100 and 20 gives icon_battery_20, while 5, negative
        // values and values above 100, such as 120, give icon_battery_0.
        if (jsonObject.getIntValue("battery") > 80 && jsonObject.getIntValue("battery") <= 100) {
            img_battery.setImageResource(R.drawable.icon_battery_100);
        } else if (jsonObject.getIntValue("battery") > 60 && jsonObject.getIntValue("battery") <= 80) {
            img_battery.setImageResource(R.drawable.icon_battery_80);
        } else if (jsonObject.getIntValue("battery") > 40 && jsonObject.getIntValue("battery") <= 60) {
            img_battery.setImageResource(R.drawable.icon_battery_60);
        } else if (jsonObject.getIntValue("battery") > 20 && jsonObject.getIntValue("battery") <= 40) {
            img_battery.setImageResource(R.drawable.icon_battery_40);
        } else if (jsonObject.getIntValue("battery") > 5 && jsonObject.getIntValue("battery") <= 20) {
            img_battery.setImageResource(R.drawable.icon_battery_20);
        } else {
            img_battery.setImageResource(R.drawable.icon_battery_0);
        }

        ImageView img_net_wifi = (ImageView) ViewCache.findCachedView(view, R.id.img_net_wifi);
        // Checked from the top down, values 8 and up give net5, 6–7 net4, 4–5 net3 and 2–3 net2,
        // and 1 or less gives net1. For example, 6 fails "> 7", passes "> 5" and gets icon_net4.
        if (jsonObject.getIntValue("signal") > 7) {
            img_net_wifi.setImageResource(R.drawable.icon_net5);
        } else if (jsonObject.getIntValue("signal") > 5) {
            img_net_wifi.setImageResource(R.drawable.icon_net4);
        } else if (jsonObject.getIntValue("signal") > 3) {
            img_net_wifi.setImageResource(R.drawable.icon_net3);
        } else if (jsonObject.getIntValue("signal") > 1) {
            img_net_wifi.setImageResource(R.drawable.icon_net2);
        } else {
            img_net_wifi.setImageResource(R.drawable.icon_net1);
        }
        TextView txt_room_num = (TextView) ViewCache.findCachedView(view, R.id.txt_room_num);
        txt_room_num.setText(jsonObject.getString("roomid"));
        TextView txt_status = (TextView) ViewCache.findCachedView(view, R.id.tvStatus);

        // Only 0 means the room is not yet handled. Every other value shows the renting label.
        // Both branches set text and color, so recycled cells carry nothing over.
        if (jsonObject.getIntValue("ishandle") == 0){
            txt_status.setText("未办理");
            txt_status.setTextColor(mContext.getResources().getColor(R.color.little_red));
        }else {
            txt_status.setText("租住中");
            txt_status.setTextColor(mContext.getResources().getColor(R.color.new_car_phone));
        }

        return view;
    }
}
