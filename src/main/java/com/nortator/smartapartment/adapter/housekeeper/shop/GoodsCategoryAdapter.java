/*
 * Feeds an expandable list whose groups are category titles and whose children are
 * RecommendGoodsClassify items shown with a name and a picture. The map given to the constructor
 * or to repleaceAll is split into two parallel lists, keys for groups and value lists for
 * children. Every lookup indexes both lists with the same group position. Group rows are plain
 * TextViews built in code, while child rows are inflated from a layout and recycled through a
 * ChildViewHolder kept in the view tag.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.housekeeper.shop.RecommendGoodsClassify;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品分类的Adapter
 */
public class GoodsCategoryAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<String> mKeyList;
    private List<List<RecommendGoodsClassify>> mValueList;
    private LayoutInflater mInflater;
    ImageUtils2 mImageUtils;

    /**
     * One LayoutParams instance, full width and wrapped height, is reused for every group TextView
     * this adapter creates.
     */
    private AbsListView.LayoutParams mParams;

    public GoodsCategoryAdapter(Context context, Map<String, List<RecommendGoodsClassify>> map) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mImageUtils = ImageUtils2.getInstance(context);
        // A null or empty map gives two empty lists, so getGroupCount returns 0 instead of
        // failing.
        boolean empty = map == null || map.isEmpty();
        // Key i is paired with value list i; this relies on keySet and values of the same map
        // iterating in matching order.
        mKeyList = empty ? new ArrayList<String>() : new ArrayList<>(map.keySet());
        mValueList = empty ? new ArrayList<List<RecommendGoodsClassify>>() : new ArrayList<>(map.values());
        mParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void repleaceAll(Map<String, List<RecommendGoodsClassify>> map) {
        // A null map leaves the current data as it was. Otherwise both lists are refilled in
        // place, and refreshing the view is left to the caller.
        if (map == null) {
            return;
        }
        boolean empty = map == null || map.isEmpty();
        mKeyList.clear();
        mKeyList.addAll(map.keySet());
        mValueList.clear();
        mValueList.addAll(map.values());
    }

    /**
     * root
     */
    @Override
    public int getGroupCount() {
        return mKeyList.size();
    }

    /**
     * child
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when there are no value lists at all; otherwise groupPosition must be in
        // range.
        return mValueList.isEmpty() ? 0 : mValueList.get(groupPosition).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return mKeyList.get(groupPosition);
    }

    @Override
    public RecommendGoodsClassify getChild(int groupPosition, int childPosition) {
        return mValueList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0, and hasStableIds returns false, so the list cannot
        // use ids to track items across data changes.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 获取数据内容
     */
    public List<RecommendGoodsClassify> getChildDatas(int groupPosition) {
        return mValueList != null ? mValueList.get(groupPosition) : null;
    }

    /**
     * Drops the first group together with its children, which keeps the two lists aligned; at
     * least one group must exist.
     */
    public void removeData() {
        mKeyList.remove(0);
        mValueList.remove(0);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView == null) {
            // A new group row is a bare TextView. Recycled group rows were created here, so
            // casting them back to TextView holds.
            convertView = tv = new TextView(mContext);
            tv.setLayoutParams(mParams);
        } else {
            tv = (TextView) convertView;
        }
        tv.setText(getGroup(groupPosition));
        tv.setTextColor(mContext.getResources().getColor(R.color.shop_right_classify));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView != null) {
            holder = (ChildViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.grid_goods_classify_item, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder.tvGoods.setText(mValueList.get(groupPosition).get(childPosition).NodeName);
        // A null or empty picture address shows the housekeeper_loading image instead, which also
        // replaces whatever a recycled item showed.
        if (mValueList.get(groupPosition).get(childPosition).NodePicUrl == null || mValueList.get(groupPosition).get(childPosition).NodePicUrl.equals("")) {
            holder.GoodsImg.setImageResource(R.mipmap.housekeeper_loading);
        } else {
            mImageUtils.load(mValueList.get(groupPosition).get(childPosition).NodePicUrl, holder.GoodsImg);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    public String getChildNodeName(int groupPosition, int childPosition) {
        return mValueList.get(groupPosition).get(childPosition).NodeName;
    }

    /**
     * getChildNodeName and getChildNodeId read the same entry as getChild, so callers can fetch
     * one field without the whole item.
     */
    public int getChildNodeId(int groupPosition, int childPosition) {
        return mValueList.get(groupPosition).get(childPosition).NodeId;
    }

    static class ChildViewHolder {
        @Bind(R.id.goodsimg)
        ImageView GoodsImg;
        @Bind(R.id.tvgoods)
        TextView tvGoods;

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
