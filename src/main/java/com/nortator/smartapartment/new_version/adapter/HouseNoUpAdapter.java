/*
 * Binds a fastjson array of housing listings into item_house_no_up rows. Each row shows picture,
 * title, room number, rent type with a per-day or per-month price, and a status label. It has no
 * click handling; callers supply rows through setData and read the live array back through
 * getData.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.my_view.RoundImageView;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ViewCache;

public class HouseNoUpAdapter extends BaseAdapter {

    private Context mContext;

    private JSONArray mdata;

    public JSONArray getData() {
        return mdata;
    }

    public HouseNoUpAdapter(Context context) {
        mContext = context;
        mdata = new JSONArray();
    }

    /**
     * Stores the given array itself, not a copy, and redraws; it must be non-null because getCount
     * reads its size.
     */
    public void setData(JSONArray data) {
        mdata = data;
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
        // Position doubles as id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, so each text below must be set again for the current
        // position.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_house_no_up, null);
        }
        RoundImageView img_house = ViewCache.findCachedView(convertView, R.id.img_house);
        ImageLoader.load(mContext,mdata.getJSONObject(position).getString("defaultpicurl"), img_house);
        TextView txt_title = ViewCache.findCachedView(convertView, R.id.txt_title);
        txt_title.setText(mdata.getJSONObject(position).getString("title"));
        TextView txt_date = ViewCache.findCachedView(convertView, R.id.txt_date);
        TextView txt_room_num = ViewCache.findCachedView(convertView, R.id.txt_room_num);
        txt_room_num.setText(mdata.getJSONObject(position).getString("roomid"));
        TextView txt_money = ViewCache.findCachedView(convertView, R.id.txt_money);

        // A renttimetype of 0 means daily pricing and any other value means monthly, so a price of
        // 88 renders as ￥88/天 or ￥88/月.
        if (mdata.getJSONObject(position).getIntValue("renttimetype") == 0) {
            txt_date.setText("日租");
            txt_money.setText("￥"+mdata.getJSONObject(position).getBigDecimal("price") + "/天");
        } else {
            txt_date.setText("月租");
            txt_money.setText("￥"+mdata.getJSONObject(position).getBigDecimal("price") + "/月");
        }

        TextView txt_status = ViewCache.findCachedView(convertView, R.id.txt_status);
        // Only codes 0 to 6 have labels; for any other status the switch sets nothing, and a
        // recycled row keeps the previous row's text.
        switch (mdata.getJSONObject(position).getIntValue("status")){
            case 0: txt_status.setText("待审核");break;
            case 1: txt_status.setText("审核通过");break;
            case 2: txt_status.setText("审核不通过");break;
            case 3: txt_status.setText("已上架");break;
            case 4: txt_status.setText("出租中");break;
            case 5: txt_status.setText("已下架");break;
            case 6: txt_status.setText("已预定");break;
        }
        return convertView;
    }


}
