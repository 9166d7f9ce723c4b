/*
 * Renders rental search results from a fastjson JSONArray, one listing JSONObject per row. getView
 * reads the listing at its position into houseInfo, then sets the title, lock badge, price line
 * and layout summary. It hands the defaultpicurl and logo URLs to ImageLoader. setData swaps the
 * whole array and redraws.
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
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ViewCache;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class RentalSearchAdapter extends BaseAdapter {
    /**
     * Non-null from construction. setData must not receive null, because getCount calls size on
     * it.
     */
    private JSONArray mdata = null;
    private Context mContext;
    Dialog dialog;

    public RentalSearchAdapter(Context mContext) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled convertView still holds the previous listing's values, so each field below is
        // set again on every bind.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_rental_search_house_item, null);
        }
        JSONObject houseInfo = mdata.getJSONObject(position);
        TextView title = ViewCache.findCachedView(view, R.id.title);
        title.setText(houseInfo.getString("title"));

        TextView txt_show = ViewCache.findCachedView(view, R.id.txt_show);
        TextView money = ViewCache.findCachedView(view, R.id.money);
        TextView content = ViewCache.findCachedView(view, R.id.content);
        ImageView logo = ViewCache.findCachedView(view, R.id.logo);
        CircleTextImageView head = ViewCache.findCachedView(view, R.id.head);
        TextView type = ViewCache.findCachedView(view, R.id.type);
        // The type badge shows only when smartlockstatus equals 7. A missing key reads as 0 and
        // hides it.
        if (mdata.getJSONObject(position).getIntValue("smartlockstatus") != 7) {
            type.setVisibility(View.GONE);
        } else {
            type.setVisibility(View.VISIBLE);
        }

        // renttimetype 0, or a missing key, hides txt_show and prices per night; 1 shows txt_show
        // and prices per month. Any other value leaves txt_show and money as the recycled row had
        // them.
        switch (houseInfo.getIntValue("renttimetype")) {
            case 0:
                txt_show.setVisibility(View.GONE);
                money.setText("￥" + houseInfo.getBigDecimal("price") + "/晚");
                content.setText(houseInfo.getString("description"));
                break;
            case 1:

                txt_show.setVisibility(View.VISIBLE);

                money.setText("￥" + houseInfo.getBigDecimal("price") + "/月");
                content.setText(houseInfo.getString("description"));
                break;
            default:
                break;
        }

        // Runs after the switch, so content ends up with this layout summary rather than the
        // description. Counts use getIntValue, so a missing count prints 0: renttype 0 with
        // hallnum 1, roomnum 3, bednum 4 and toiletnum 2 gives 整套房屋·1厅3室4床2卫.
        if (houseInfo.getIntValue("renttype") == 0) {
            content.setText("整套房屋·" + houseInfo.getIntValue("hallnum") + "厅" + houseInfo.getIntValue("roomnum") + "室" + houseInfo.getIntValue("bednum") + "床" + houseInfo.getIntValue("toiletnum") + "卫");
        } else {
            content.setText("单间出租·" + houseInfo.getIntValue("hallnum") + "厅" + houseInfo.getIntValue("roomnum") + "室" + houseInfo.getIntValue("bednum") + "床" + houseInfo.getIntValue("toiletnum") + "卫");
        }
        ImageLoader.loadImage(mContext, houseInfo.getString("defaultpicurl"), logo);

        // The logo URL goes through loadCircleImage into the round head view, separate from the
        // defaultpicurl picture loaded into the logo ImageView above.
        ImageLoader.loadCircleImage(mContext, houseInfo.getString("logo"), head);


        return view;
    }
}
