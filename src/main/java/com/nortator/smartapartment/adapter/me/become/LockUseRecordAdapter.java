/*
 * Backs a ListView of lock usage records, each row showing the record's content text and its
 * operation time formatted to the second. The caller's list is stored by reference and changed
 * through addAll, replaceAll and CleanData. getView takes a row's cached ViewHolder from its tag,
 * or inflates and tags a new row, before filling it.
 */
package com.nortator.smartapartment.adapter.me.become;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.me.become.LockUseRecordInfo;
import com.nortator.smartapartment.utils.DateUtils2;

import java.util.List;

public class LockUseRecordAdapter extends BaseAdapter {
    List<LockUseRecordInfo> mListData;
    Context mContext;
    LayoutInflater mInflater;

    public LockUseRecordAdapter(Context context, List<LockUseRecordInfo> data) {
        this.mContext = context;
        this.mListData = data;
        this.mInflater = LayoutInflater.from(context);
    }

    public void addAll(List<LockUseRecordInfo> data) {
        if (data != null) {
            mListData.addAll(data);
        }
        // Notifies even when data is null, so the list redraws unchanged.
        this.notifyDataSetChanged();
    }

    public void replaceAll(List<LockUseRecordInfo> data) {
        // Null leaves the list as it is and sends no notice.
        if (data != null) {
            CleanData();
            mListData.addAll(data);
            this.notifyDataSetChanged();
        }
    }

    /**
     * No notice is sent here; replaceAll relies on its own notify after refilling the list.
     */
    public void CleanData() {
        mListData.clear();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            // The holder comes from the tag that the inflate branch stores, so each row view is
            // bound only once.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_use_lock_record_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        LockUseRecordInfo info = mListData.get(position);
        holder.mTitle.setText(info.content);
        holder.mTime.setText(DateUtils2.formatDateSecond(Long.valueOf(info.operationtime)));
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.time)
        TextView mTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
