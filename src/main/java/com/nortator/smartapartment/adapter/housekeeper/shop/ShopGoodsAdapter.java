/*
 * Lists goods categories, each row showing the category name above a non-scrolling grid of goods.
 * Tapping a grid cell opens ShopListActivity with the tapped item passed under the "Goods" key.
 * The grid content does not depend on the category: every row gets six copies of one fixed string.
 * The category list is kept by reference and never changed here.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.NoScrollGridView;
import com.nortator.smartapartment.ui.rental.shop.ShopListActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsAdapter extends BaseAdapter {

    private Context mContext;
    List<String> mList;
    LayoutInflater mInflater;

    public ShopGoodsAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        if (null != convertView) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_goods_classify_item, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder.Classify.setText(mList.get(position));
        // Built fresh on every bind, six entries each time, whatever the row position, so a
        // recycled row gets a new list and a new grid adapter.
        List<String> tempList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            tempList.add("秋裤");
        }

        goodsGridAdapter = new ShopGoodsGridAdapter(mContext, tempList);
        holder.GoodsGrid.setAdapter(goodsGridAdapter);
        // The listener reads the goodsGridAdapter field at click time, so it uses whichever grid
        // adapter getView built most recently, not necessarily the one for this row.
        holder.GoodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ShopListActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("Goods", goodsGridAdapter.getGoods(position));
                intent.putExtras(mBundle);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Shared by all rows and replaced on every bind.
     */
    ShopGoodsGridAdapter goodsGridAdapter;

    static class ViewHolder {
        @Bind(R.id.hotclassify)
        TextView Classify;
        @Bind(R.id.goods_grid)
        NoScrollGridView GoodsGrid;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
