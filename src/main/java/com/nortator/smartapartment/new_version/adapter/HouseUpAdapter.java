/*
 * Binds a fastjson array of houses into item_house_up rows with a circular avatar, title, room
 * number, a status label taken from basicstatus, and a delete icon. Tapping the icon passes that
 * row's JSONObject to callBack. That method is empty here, so a caller that wants the tap must
 * override it, for example in an anonymous subclass.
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
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ViewCache;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class HouseUpAdapter extends BaseAdapter {

    private Context mContext;
    private JSONArray mdata;

    public JSONArray getData() {
        return mdata;
    }

    public HouseUpAdapter(Context context) {
        mContext = context;
        mdata = new JSONArray();
    }

    /**
     * Keeps the caller's array reference and redraws; null would break getCount.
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_house_up, null);
        }
        CircleTextImageView cti_img = ViewCache.findCachedView(convertView, R.id.cti_img);
        ImageLoader.loadCircle(mContext, mdata.getJSONObject(position).getString("avatarurl"), cti_img);
        TextView txt_title = ViewCache.findCachedView(convertView, R.id.txt_title);
        txt_title.setText(mdata.getJSONObject(position).getString("title"));
        TextView txt_room_num = ViewCache.findCachedView(convertView, R.id.txt_room_num);
        txt_room_num.setText("房间号：" + mdata.getJSONObject(position).getString("roomid"));
        TextView txt_status = ViewCache.findCachedView(convertView, R.id.txt_status);
        ImageView img_delete = ViewCache.findCachedView(convertView, R.id.img_delete);

        // The delete icon is hidden only when smartlockstatus is exactly 7. Visibility is set both
        // ways so a recycled row does not keep an old state.
        if (mdata.getJSONObject(position).getIntValue("smartlockstatus") == 7) {
            img_delete.setVisibility(View.GONE);
        } else {
            img_delete.setVisibility(View.VISIBLE);
        }

        // The position is stored on the icon so the listener, re-created on each bind, reads the
        // current row through the view.
        img_delete.setTag(position);
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack(mdata.getJSONObject((Integer) v.getTag()));
            }
        });

        // Codes 3 and 5 show the same label; values outside 0 to 5 set nothing and leave the
        // previous text in a recycled row.
        switch (mdata.getJSONObject(position).getIntValue("basicstatus")) {
            case 0:
                txt_status.setText("待审核");
                break;
            case 1:
                txt_status.setText("审核通过");
                break;
            case 2:
                txt_status.setText("审核不通过");
                break;
            case 3:
                txt_status.setText("待出租");
                break;
            case 4:
                txt_status.setText("出租中");
                break;
            case 5:
                txt_status.setText("待出租");
                break;
        }
        return convertView;
    }

    /**
     * Does nothing here; it receives the tapped row's object as stored in the array, not a copy.
     */
    public void callBack(JSONObject order) {
    }
}
