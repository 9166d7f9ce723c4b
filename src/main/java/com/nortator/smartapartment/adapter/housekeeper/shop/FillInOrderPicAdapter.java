/*
 * Shows a list of pictures, one row per string in the held list, and loads each string into the
 * row's ImageView through the shared ImageUtils2 instance. Rows are recycled through a ViewHolder
 * stored in the view tag. The list passed to the constructor is used directly, so it must not be
 * null, and later changes to it appear once the adapter is notified.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.ArrayList;

public class FillInOrderPicAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> mDataList;
    LayoutInflater mInflater;
    ImageUtils2 mImageUtils;

    public FillInOrderPicAdapter(Context context, ArrayList<String> list) {
        mContext = context;
        mDataList = list;
        mInflater = LayoutInflater.from(context);
        mImageUtils = ImageUtils2.getInstance(context);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_fill_in_pic_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The load runs on every bind, including recycled rows, so a reused row is asked for the
        // current position's picture instead of keeping the old one.
        mImageUtils.load(mDataList.get(position),  holder.goodsPic);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.goods_pic)
        ImageView goodsPic;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
