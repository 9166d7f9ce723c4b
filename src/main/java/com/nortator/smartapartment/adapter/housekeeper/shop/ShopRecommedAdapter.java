/*
 * Feeds a list view of recommended categories, one text row per RecommendClassify showing its
 * NodeName. The row at the position held in pos is drawn highlighted, with hover-colored text on
 * white, and every other row uses the normal navigation colors. replaceAll swaps the data and
 * refreshes the list, setItemBackground moves the highlight, and getPidId returns the NodeId of
 * the row at a position.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.housekeeper.shop.RecommendClassify;

import java.util.ArrayList;
import java.util.List;

public class ShopRecommedAdapter extends BaseAdapter {
    private Context mContext;
    List<RecommendClassify> mList;
    LayoutInflater mInflater;
    /**
     * Index of the highlighted row. It starts at 0, so the first row stays highlighted until
     * setItemBackground picks another.
     */
    int pos = 0;

    public ShopRecommedAdapter(Context context, List<RecommendClassify> mList) {
        this.mContext = context;
        this.mList = mList;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A null argument leaves the data unchanged. Otherwise the elements are copied into mList,
     * using a new list when mList is null, and the view is told to redraw.
     */
    public void replaceAll(List<RecommendClassify> elements) {
        if (elements == null) {
            return;
        }
        if (mList == null) {
            mList = new ArrayList<RecommendClassify>(elements);
        } else {
            mList.clear();
            mList.addAll(elements);
        }
        notifyDataSetChanged();
    }

    /**
     * Only stores the position; the new highlight appears once rows are next drawn through
     * getView.
     */
    public void setItemBackground(int position) {
        if (pos != position) {
            pos = position;
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    public int getPidId(int position) {
        return mList.get(position).NodeId;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row carries the ViewHolder set as its tag below, so the TextView lookup runs
        // once per inflated row.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_recommend_classify_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.Recommend.setText(mList.get(position).NodeName);
        // Both branches set the text and background colors, because a recycled row may still carry
        // the other state's colors.
        if (pos == position) {
            holder.Recommend.setTextColor(mContext.getResources().getColor(R.color
                    .shop_list_goods_detail_hover));
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color
                    .white));
        } else {
            holder.Recommend.setTextColor(mContext.getResources().getColor(R.color
                    .shop_left_navigation));
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color
                    .shop_left_navigation_normal));

        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvrecommend)
        TextView Recommend;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
