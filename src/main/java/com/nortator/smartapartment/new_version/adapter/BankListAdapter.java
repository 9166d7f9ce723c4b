/*
 * ListView adapter that shows one row per bank card from a fastjson JSONArray. setData keeps the
 * array it is given and refreshes the list, and getItem and getView then read the JSONObject at
 * each position. Each row shows a mark for the default card, the bank name, a card line built by
 * executeCardType, and the logo loaded through ImageUtils2.
 */
package com.nortator.smartapartment.new_version.adapter;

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
import com.nortator.smartapartment.utils.ImageUtils2;
import com.nortator.smartapartment.utils.ViewCache;

/**
 * 添加银行卡的adapter
 */

public class BankListAdapter extends BaseAdapter {
    private Context mContext = null;
    private ImageUtils2 mImageUtils;
    private JSONArray mdata = null;

    public BankListAdapter(Context mContext) {
        this.mContext = mContext;
        mImageUtils = ImageUtils2.getInstance(mContext);
        mdata = new JSONArray();
    }

    /**
     * Returns the live backing array, so edits made through it appear once notifyDataSetChanged
     * runs.
     */
    public JSONArray getData() {
        return mdata;
    }

    public void setData(JSONArray mdata) {
        this.mdata = mdata;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_add_bank, null);
        }

        ImageView checkbox = ViewCache.findCachedView(convertView, R.id.cb_check);
        // Only isdefault equal to 1 shows the mark; a missing key reads as 0 through getIntValue.
        // GONE is set explicitly because a recycled view keeps its last visibility.
        if(mdata.getJSONObject(position).getIntValue("isdefault")==1){
            checkbox.setVisibility(View.VISIBLE);
        }else{
            checkbox.setVisibility(View.GONE);
        }
        TextView card_name = ViewCache.findCachedView(convertView, R.id.txt_card_name);
        card_name.setText(mdata.getJSONObject(position).getString("bank"));

        TextView card_num = ViewCache.findCachedView(convertView, R.id.txt_card_num);
        card_num.setText(executeCardType(mdata.getJSONObject(position)));

        ImageView logo = ViewCache.findCachedView(convertView, R.id.img_card);
        mImageUtils.displayImage(mdata.getJSONObject(position).getString("logo"), logo);
        return convertView;
    }

    // "尾号" + last four digits of the card number + card type
    private String executeCardType(JSONObject data) {
        // Needs a cardnumber of at least four characters; for example, cardnumber
        // "6222000011112233" with type "储蓄卡" gives "尾号2233储蓄卡".
        String status = "尾号" + data.getString("cardnumber").substring(data.getString("cardnumber").length() - 4, data.getString("cardnumber").length()) + data.getString("type");
        return status;
    }
}
