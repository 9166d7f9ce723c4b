/*
 * Grid adapter that shows one label per string in a list and reuses item views through a
 * ViewHolder kept in each view's tag. The constructor copies the given list. getView inflates the
 * classify item layout only when no view is recycled, then writes the string at that position into
 * the text view. replaceAll swaps the contents in place.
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

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsGridAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    @Override
    public int getCount() {

        // A null list counts as empty, so the grid shows nothing instead of failing.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    public String getGoods(int position) {
        return mList.get(position);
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
            holder = new ShopGoodsGridAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Only the text is set; the image view keeps whatever the layout or a recycled view
        // already shows.
        holder.tvGoods.setText(mList.get(position));

        return convertView;
    }

    List<String> mList;
    private Context mContext;

    public ShopGoodsGridAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;

        // Copying means later changes to the caller's list do not reach the adapter.
        mList = list != null ? new ArrayList<String>(list) : null;

        mInflater = LayoutInflater.from(mContext);
    }

    public void replaceAll(List<String> list) {
        // A null argument leaves the current contents untouched.
        if (list == null) return;

        if (mList == null) {
            mList = new ArrayList<String>(list);
        }else {
            mList.clear();
            mList.addAll(list);
        }
    }

    static class ViewHolder {

        @Bind(R.id.goodsimg)
        ImageView GoodsImg;

        @Bind(R.id.tvgoods)
        TextView tvGoods;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
