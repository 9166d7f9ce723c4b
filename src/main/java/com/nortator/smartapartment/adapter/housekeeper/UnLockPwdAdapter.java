/*
 * Shows a list of strings in a ListView as numbered rows, each with its 1-based position beside
 * the text. Rows are recycled by keeping a ViewHolder in each view's tag.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

import java.util.List;

public class UnLockPwdAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Kept by reference, so changes the caller makes to this list show up after
     * notifyDataSetChanged.
     */
    List<String> mListData;
    LayoutInflater mInflater;

    public UnLockPwdAdapter(Context context, List<String> data) {
        this.mContext = context;
        this.mListData = data;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row already holds its ViewHolder in its tag; only new rows are inflated and
        // bound.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_unlock_pwd_item, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Positions count from 0, so the first row shows 1 and the third row shows 3.
        holder.mNumber.setText(String.valueOf(position + 1));
        holder.mTitle.setText(mListData.get(position));
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.number)
        TextView mNumber;
        @Bind(R.id.title)
        TextView mTitle;

        public ViewHolder(View view) {
            // Fills mNumber and mTitle from the row view.
            ButterKnife.bind(this, view);
        }
    }
}
