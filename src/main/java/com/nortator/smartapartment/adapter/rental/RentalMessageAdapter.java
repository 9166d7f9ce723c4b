/*
 * Lists rental message strings in an AdapterView, one row per entry of the list given to the
 * constructor. When getView is handed a recycled row, it takes that row's ViewHolder from the tag.
 * Otherwise it inflates a new row and stores a new holder as the tag, so the next reuse finds it.
 */
package com.nortator.smartapartment.adapter.rental;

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

import java.util.List;

/**
 * 租房消息
 */

public class RentalMessageAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mInflater;
    List<String> mListData;

    public RentalMessageAdapter(Context context, List<String> listData) {
        mContext = context;
        mListData = listData;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, because the rows are plain strings.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_rental_message_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Only the title receives data; nothing here sets the logo and content views, so they keep
        // what the layout was inflated with.
        holder.mTitle.setText(mListData.get(position));
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.logo)
        ImageView mLogo;
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.content)
        TextView mContent;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
