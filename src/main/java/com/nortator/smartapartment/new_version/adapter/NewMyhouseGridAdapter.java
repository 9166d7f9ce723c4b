/*
 * Binds one grid cell per house with the same battery, signal, Bluetooth and room-id display as
 * the rented-room grid. The status label instead comes from the "status" field, which has six
 * labelled values. Because a recycled cell may have been recolored by an earlier house, its first
 * bind stores the layout's own text colors as a view tag, and each bind restores them before a
 * status applies its own color.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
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

public class NewMyhouseGridAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Holds one JSONObject per house. It starts empty, so the grid shows no cells until setData is
     * called.
     */
    private JSONArray mdata = null;
    Dialog dialog;

    public NewMyhouseGridAdapter(Context mContext) {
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

            view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_new_my_house,null);
        }
        // getIntValue yields 0 for any missing int key, and this affects battery, signal,
        // bluetooth and status below.
        JSONObject jsonObject = mdata.getJSONObject(i);
        TextView txt_battery = (TextView) ViewCache.findCachedView(view, R.id.txt_battery);
        txt_battery.setText(jsonObject.getIntValue("battery")+"%");

        TextView txt_net_wifi_num = (TextView) ViewCache.findCachedView(view, R.id.txt_net_wifi_num);
        txt_net_wifi_num.setText(jsonObject.getIntValue("signal")+"");

//        0代表没有连接，1代表已经连接
        ImageView img_blue_tooth = (ImageView) ViewCache.findCachedView(view, R.id.img_blue_tooth);
        ImageView img_jiaobian = (ImageView) ViewCache.findCachedView(view, R.id.img_jiaobian);
        // Any nonzero value shows the icon. Both branches set the visibility so recycled cells are
        // reset.
        if (jsonObject.getIntValue("bluetooth") == 0){
            img_blue_tooth.setVisibility(View.GONE);
        }else {
            img_blue_tooth.setVisibility(View.VISIBLE);
        }

        ImageView img_battery = (ImageView) ViewCache.findCachedView(view, R.id.img_battery);
        // These are the same bands as the rented-room grid: 81–100, 61–80, 41–60, 21–40 and 6–20,
        // with the rest falling to icon_battery_0. For example, 45 gives icon_battery_60 and 101
        // gives icon_battery_0.
        if (jsonObject.getIntValue("battery") > 80 && jsonObject.getIntValue("battery") <= 100){
            img_battery.setImageResource(R.drawable.icon_battery_100);
        }else if (jsonObject.getIntValue("battery") > 60 && jsonObject.getIntValue("battery") <= 80){
            img_battery.setImageResource(R.drawable.icon_battery_80);
        }else if (jsonObject.getIntValue("battery") > 40 && jsonObject.getIntValue("battery") <= 60){
            img_battery.setImageResource(R.drawable.icon_battery_60);
        }else if (jsonObject.getIntValue("battery") > 20 && jsonObject.getIntValue("battery") <= 40){
            img_battery.setImageResource(R.drawable.icon_battery_40);
        }else if (jsonObject.getIntValue("battery") > 5 && jsonObject.getIntValue("battery") <= 20){
            img_battery.setImageResource(R.drawable.icon_battery_20);
        }else {
            img_battery.setImageResource(R.drawable.icon_battery_0);
        }

        ImageView img_net_wifi = (ImageView) ViewCache.findCachedView(view, R.id.img_net_wifi);
        // Values 8 and up give net5, 6–7 net4, 4–5 net3 and 2–3 net2, and 1 or less gives net1.
        // For example, 3 gives icon_net2.
        if (jsonObject.getIntValue("signal") > 7){
            img_net_wifi.setImageResource(R.drawable.icon_net5);
        }else if (jsonObject.getIntValue("signal") > 5){
            img_net_wifi.setImageResource(R.drawable.icon_net4);
        }else if (jsonObject.getIntValue("signal") > 3){
            img_net_wifi.setImageResource(R.drawable.icon_net3);
        }else if (jsonObject.getIntValue("signal") > 1){
            img_net_wifi.setImageResource(R.drawable.icon_net2);
        }else {
            img_net_wifi.setImageResource(R.drawable.icon_net1);
        }
        TextView txt_room_num = (TextView) ViewCache.findCachedView(view, R.id.txt_room_num);
        txt_room_num.setText(jsonObject.getString("roomid"));

        TextView txt_status = (TextView) ViewCache.findCachedView(view, R.id.tvStatus);
        // Each status is checked separately and sets its own text and color. The text is cleared
        // and the layout's color restored first, so status 5 keeps the layout's color and a value
        // not listed, such as 2, shows no text.
        if (txt_status.getTag(R.id.tvStatus) == null){
            txt_status.setTag(R.id.tvStatus, txt_status.getTextColors());
        }
        txt_status.setText("");
        txt_status.setTextColor((ColorStateList) txt_status.getTag(R.id.tvStatus));
        // These checks are separate ifs rather than an else chain, but at most one can match since
        // status holds a single value.
        if (jsonObject.getIntValue("status") == 1){
            txt_status.setText("审核通过");
            txt_status.setTextColor(mContext.getResources().getColor(R.color.car_sevent_desc));
        }
        // A house with no "status" key reads as 0 here and so shows this label.
        if (jsonObject.getIntValue("status") == 0){
            txt_status.setText("自住中");
            txt_status.setTextColor(mContext.getResources().getColor(R.color.car_sevent_desc));
        }
        if (jsonObject.getIntValue("status") == 3){
            txt_status.setText("空置中");
            txt_status.setTextColor(mContext.getResources().getColor(R.color.little_red));
        }
        if (jsonObject.getIntValue("status") == 4){
            txt_status.setText("出租中");
            txt_status.setTextColor(mContext.getResources().getColor(R.color.new_car_phone));
        }
        if (jsonObject.getIntValue("status") == 5){
            txt_status.setText("已下架");
        }
        if (jsonObject.getIntValue("status") == 6){
            txt_status.setText("已预定");
            txt_status.setTextColor(mContext.getResources().getColor(R.color.new_car_phone));
        }

        return view;
    }
}
