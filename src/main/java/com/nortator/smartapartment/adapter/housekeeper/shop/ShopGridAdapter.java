/*
 * Grid adapter that shows one cell per RecommendGoodsClassify item, with the node name as text and
 * the node picture loaded through ImageUtils2. getView reuses a ViewHolder kept in the view's tag.
 * replaceAll swaps the data in place and redraws. getNodeId and getNodeName let a caller map a
 * clicked position back to its node.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.housekeeper.shop.RecommendGoodsClassify;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.ArrayList;
import java.util.List;

public class ShopGridAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        // A null list from the constructor makes this throw until replaceAll supplies one.
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    public int getNodeId(int position) {
        return mDataList.get(position).NodeId;
    }

    public String getNodeName(int position) {
        return mDataList.get(position).NodeName;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView != null) {
            holder = (ViewHolder)convertView.getTag();
        }else{
            convertView = mInflater.inflate(R.layout.grid_goods_classify_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder.tvGoods.setText(mDataList.get(position).NodeName);

        // A null or empty URL shows the housekeeper_loading placeholder instead, which also
        // replaces any picture left by a recycled cell.
        if (mDataList.get(position).NodePicUrl != null && !mDataList.get(position).NodePicUrl.equals("")) {
            mImageUtils.displayImage(mDataList.get(position).NodePicUrl, holder.GoodsImg);
        }else {
            holder.GoodsImg.setImageResource(R.mipmap.housekeeper_loading);
        }

        return convertView;
    }

    LayoutInflater mInflater;
    public List<RecommendGoodsClassify> mDataList;
    private Context mContext;

    ImageUtils2 mImageUtils;

    public ShopGridAdapter(Context mContext, List<RecommendGoodsClassify> list) {
        this.mContext = mContext;

        // Kept by reference; the public field and replaceAll both change this same list, so the
        // caller's list changes too.
        mDataList = list;

        mImageUtils = ImageUtils2.getInstance(mContext);

        mInflater = LayoutInflater.from(mContext);
    }

    public void replaceAll(List<RecommendGoodsClassify> list) {
        // A null argument is ignored and does not trigger a redraw.
        if (list == null) return;

        if (mDataList == null) {
            // A fresh copy is made only when no list was given before; otherwise the existing list
            // is refilled.
            mDataList = new ArrayList<>(list);
        }else {
            mDataList.clear();
            mDataList.addAll(list);
        }

        notifyDataSetChanged();
    }

    static class ViewHolder {

        @Bind(R.id.goodsimg)
        ImageView GoodsImg;

        @Bind(R.id.tvgoods)
        TextView tvGoods;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
