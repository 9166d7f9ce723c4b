/*
 * Lists cleaners to choose from, one fastjson JSONObject per row. Each row shows a circular avatar
 * loaded from "logo", the "username", an age with the 岁 suffix and a distance prefixed with 附近.
 * The radio button only mirrors each object's "ischeck" flag, and this adapter never changes that
 * flag. A selection change therefore has to be written into the data and followed by setData or a
 * refresh before it shows.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ImageUtils2;
import com.nortator.smartapartment.utils.ViewCache;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class CleanerAdapter extends BaseAdapter {
    private Context mContext;
    private JSONArray mdata = null;
    ImageUtils2 imageUtils;

    public JSONArray getData() {
        return mdata;
    }

    public void setData(JSONArray data) {
        this.mdata = data;
        this.notifyDataSetChanged();
    }

    public CleanerAdapter(Context context) {
        this.mContext = context;
        mdata = new JSONArray();
        imageUtils = ImageUtils2.getInstance(context);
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cleaner_adapter, null);
        }
        RadioButton checkBut = ViewCache.findCachedView(convertView, R.id.rb_check);//点击选择
        // getBooleanValue treats a missing "ischeck" as false. Both branches set the state
        // explicitly because a reused row may still be checked from its previous item.
        if (mdata.getJSONObject(position).getBooleanValue("ischeck")) {
            checkBut.setChecked(true);
        } else {
            checkBut.setChecked(false);
        }
        CircleTextImageView authorImg = ViewCache.findCachedView(convertView, R.id.ctv_autor);
        ImageLoader.loadCircleImage(mContext,mdata.getJSONObject(position).getString("logo"),authorImg);
        TextView nameTxt = ViewCache.findCachedView(convertView, R.id.txt_name);
        nameTxt.setText(mdata.getJSONObject(position).getString("username"));
        TextView ageTxt = ViewCache.findCachedView(convertView, R.id.txt_age);
        // getIntValue gives 0 for a missing age, so such a row reads 0岁, while an age of 32 reads
        // 32岁.
        ageTxt.setText(mdata.getJSONObject(position).getIntValue("age") + "岁");
        TextView distanceTxt = ViewCache.findCachedView(convertView, R.id.txt_juli);
        // "distance" is shown as the server sent it, so a value of 1.2km becomes 附近1.2km.
        distanceTxt.setText("附近" + mdata.getJSONObject(position).getString("distance"));
        return convertView;

    }
}
