/*
 * Shows a list of Hot entries, one TextView per row holding the entry's Content, with rows
 * recycled through a ViewHolder kept in each row's tag. The list is held by reference and never
 * changed here, so callers that change it must call notifyDataSetChanged themselves.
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
import com.nortator.smartapartment.entity.housekeeper.shop.Hot;

import java.util.List;

public class HotAdapter extends BaseAdapter {

    private Context mContext;
    private List<Hot> mDataList;
    LayoutInflater mInflater;

    public HotAdapter(Context mContext, List<Hot> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * Returns the same text getView shows, so a row position maps back to its text without casting
     * getItem's result.
     */
    public String getContent(int position) {
        return mDataList.get(position).Content;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        // A recycled row already carries its holder in its tag; only a new row is inflated and
        // tagged.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_hot_text_item, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.tvHot.setText(mDataList.get(i).Content);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvhot)
        TextView tvHot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
