/*
 * Draws a logistics tracking timeline from a fastjson array, where each row shows a station text
 * and a time beside a round marker and a vertical connector. Row 0 gets a larger highlighted
 * marker and yellow text, and the other rows get a smaller grey marker and grey text. The last row
 * hides its connector so the line stops there.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ViewCache;

public class SearchLogisticAdapter extends BaseAdapter {
    private Context mContext;
    private JSONArray mdata = null;

    public SearchLogisticAdapter(Context context) {
        mContext = context;
        mdata = new JSONArray();
    }

    public JSONArray getData() {
        return mdata;
    }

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

    Dialog dialog;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            convertView = layoutInflater.inflate(R.layout.item_search_logistic, null);
        }

        ImageView img_yuan = ViewCache.findCachedView(convertView, R.id.img_yuan);
        TextView txt_v_line = ViewCache.findCachedView(convertView, R.id.txt_v_line);
        TextView txt_str = ViewCache.findCachedView(convertView, R.id.txt_str);
        TextView txt_date = ViewCache.findCachedView(convertView, R.id.txt_date);

        // Both branches set image, size and colours because a recycled view may come from the
        // other kind of row.
        if (position == 0) {
            img_yuan.setImageResource(R.drawable.app_theme_yuanxing);
            // The cast requires the marker's parent in item_search_logistic to be a
            // RelativeLayout; the sizes are raw pixels, 40 here against 30 for other rows.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_yuan.getLayoutParams();
            layoutParams.width = 40;
            layoutParams.height = 40;
            img_yuan.setLayoutParams(layoutParams);

            txt_str.setTextColor(Color.parseColor("#FFC000"));
            txt_date.setTextColor(Color.parseColor("#FFC000"));
        } else {
            img_yuan.setImageResource(R.drawable.gay_yuanxing);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_yuan.getLayoutParams();
            layoutParams.width = 30;
            layoutParams.height = 30;
            img_yuan.setLayoutParams(layoutParams);

            txt_str.setTextColor(Color.parseColor("#a2a2a2"));
            txt_date.setTextColor(Color.parseColor("#a2a2a2"));
        }

        // With a single row, position 0 is also the last one, so it gets the highlight and no
        // connector.
        if (position == mdata.size()-1){
            txt_v_line.setVisibility(View.GONE);
        }else txt_v_line.setVisibility(View.VISIBLE);


        txt_str.setText(mdata.getJSONObject(position).getString("acceptstation"));

        txt_date.setText(mdata.getJSONObject(position).getString("accepttime"));


        return convertView;
    }


}
