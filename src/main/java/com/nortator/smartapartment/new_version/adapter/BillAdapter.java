/*
 * Adapter for a sticky-header transaction list whose rows come from a JSONArray and are grouped
 * under one header per month. setData swaps in the caller's array and refreshes the list. getView
 * shows each entry's time, logo, title and a signed, coloured amount. getHeaderView shows the
 * month label with expense and income totals and sends header clicks to the MyCallBack given at
 * construction. getHeaderId turns each entry's time into a month key through executeDate, so rows
 * of the same month share one header.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ImageUtils2;
import com.nortator.smartapartment.utils.ViewCache;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BillAdapter extends BaseAdapter implements StickyListHeadersAdapter{
    private Context mContext;
    private JSONArray mdata;
    ImageUtils2 imageUtils;
    private MyCallBack callBack;
    public JSONArray getData() {
        return mdata;
    }

    public BillAdapter(Context mContext, MyCallBack callBack) {
        this.mContext = mContext;
        this.mdata = new JSONArray();
        this.callBack = callBack;
        this.imageUtils = ImageUtils2.getInstance(mContext);
    }

    public void setData(JSONArray mData) {
        this.mdata = mData;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_integral_child, null);
        }

        TextView txt_detail_time = ViewCache.findCachedView(convertView, R.id.txt_detail_time);
        txt_detail_time.setText(mdata.getJSONObject(position).getString("time"));
        CircleTextImageView ctv_autor = ViewCache.findCachedView(convertView, R.id.ctv_autor);
        ImageLoader.display(mContext, mdata.getJSONObject(position).getString("logo"), ctv_autor);
        TextView txt_house_user_name = ViewCache.findCachedView(convertView, R.id.txt_house_user_name);
        txt_house_user_name.setText(mdata.getJSONObject(position).getString("title"));
        TextView txt_money = ViewCache.findCachedView(convertView, R.id.txt_money);
        // Status 0 counts as income and shows green with a plus sign; for example, money 12.50
        // shows "+12.50". Any other status shows red with a minus sign. A missing status reads as
        // 0, so it shows as income.
        if (mdata.getJSONObject(position).getIntValue("status")==0){
            txt_money.setTextColor(Color.parseColor("#008000"));
            txt_money.setText("+"+mdata.getJSONObject(position).getBigDecimal("money"));
        }else{
            txt_money.setTextColor(Color.parseColor("#BD2626"));
            txt_money.setText("-"+mdata.getJSONObject(position).getBigDecimal("money"));
        }

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_integral_header, null);
        }
        TextView txt_year_month = ViewCache.findCachedView(convertView, R.id.txt_year_month);
        // Header text comes from the row at the given position, so every row of one month should
        // carry the same onetime, disburse and revenue values; 支出 means expense and 收入 means
        // income.
        txt_year_month.setText(mdata.getJSONObject(position).getString("onetime"));
        TextView txt_out = ViewCache.findCachedView(convertView, R.id.txt_out);
        txt_out.setText("支出 "+mdata.getJSONObject(position).getBigDecimal("disburse"));
        TextView txt_put = ViewCache.findCachedView(convertView, R.id.txt_put);
        txt_put.setText("收入 "+mdata.getJSONObject(position).getBigDecimal("revenue"));
        RelativeLayout rl_layout = ViewCache.findCachedView(convertView, R.id.rl_layout);
        // A new listener is set on every bind, so a recycled header always calls the current
        // callBack; no position is passed to it.
        rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.callback();
            }
        });
        return convertView;
    }

    // rows are grouped under one header per month
    @Override
    public long getHeaderId(int position) {

        return executeDate(mdata.getJSONObject(position).getString("time"));
    }

    /**
     * DateFormat.parse(String) stops where the "yyyy-MM" pattern ends, so any two times that start
     * with the same year and month, such as a day-12 and a day-31 entry, give the same
     * first-of-month instant in the default time zone. A time that cannot be parsed, or a null
     * one, is caught here and yields 0, so all such rows share one group.
     */
    public long executeDate(String Date){
        long now=0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        try {
          Date d = format.parse(Date);
            now = d.getTime();
           } catch (Exception e) {
            e.printStackTrace();
           }
        return now;
    }


    public interface MyCallBack {
        void callback();
    }
}
