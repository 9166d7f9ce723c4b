/*
 * Lists repair requests from a fastjson array, showing each row's fault cause, time and a title
 * picked from its numeric faulttype. Row views are recycled, and their children are looked up
 * through ViewCache.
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
import com.nortator.smartapartment.new_version.my_view.SlideDeleteListView;
import com.nortator.smartapartment.utils.ViewCache;

public class SafeguardAdapter extends BaseAdapter {
    private Context mContext;
    private JSONArray mdata = null;
    private SlideDeleteListView lv_listview;

    public SafeguardAdapter(Context context) {
        mContext = context;
        mdata = new JSONArray();
    }

    public JSONArray getData() {
        return mdata;
    }

    /**
     * Keeps the caller's array by reference and redraws; data must not be null because getCount
     * reads its size.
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
        if (null == convertView) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            convertView = layoutInflater.inflate(R.layout.item_safeguard, null);
        }

        // The title view is fetched here but filled only after the switch below, once the fault
        // type is known.
        TextView txt_title = ViewCache.findCachedView(convertView, R.id.txt_title);
        TextView txt_content = ViewCache.findCachedView(convertView, R.id.txt_content);
        txt_content.setText(mdata.getJSONObject(position).getString("faultcause"));


        TextView txt_date = ViewCache.findCachedView(convertView, R.id.txt_date);
        txt_date.setText(mdata.getJSONObject(position).getString("time"));

        // Each faulttype from 0 to 7 maps to a fixed lock-fault label, with 7 as the other-reason
        // label. A value outside that range sets no text, so the title keeps whatever the recycled
        // view last showed.
        switch (mdata.getJSONObject(position).getIntValue("faulttype")) {
            case 0:
                txt_title.setText("门锁显示屏或按键灯不亮 ");
                break;
            case 1:
                txt_title.setText("门锁录入指纹不成功");
                break;
            case 2:
                txt_title.setText("门锁密码开锁不成功");
                break;
            case 3:
                txt_title.setText("门锁指纹开锁不成功");
                break;
            case 4:
                txt_title.setText("APP密码开锁不成功");
                break;
            case 5:
                txt_title.setText("APP开锁设置不能授权");
                break;
            case 6:
                txt_title.setText("门锁损坏 ");
                break;
            case 7:
                txt_title.setText("其它原因");
                break;
        }


        return convertView;
    }


}
