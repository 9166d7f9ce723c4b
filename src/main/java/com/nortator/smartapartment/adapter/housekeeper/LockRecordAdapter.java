/*
 * Backs a ListView of unlock records, with each row showing one record's lockactionrecord text.
 * The adapter edits the caller's list in place: addAll appends, and replaceAll clears and then
 * appends. Each of these calls notifyDataSetChanged so the list redraws. Rows are recycled through
 * a ViewHolder kept in the view's tag.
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
import com.nortator.smartapartment.entity.housekeeper.ApartmentLockRentorderstay;

import java.util.List;

/**
 * 开锁记录
 */
public class LockRecordAdapter extends BaseAdapter {

    Context mContext;
    List<ApartmentLockRentorderstay> mListData;
    LayoutInflater mInflater;

    public LockRecordAdapter(Context context, List<ApartmentLockRentorderstay> listData) {
        mContext = context;
        mListData = listData;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * A null argument appends nothing but still notifies the list.
     */
    public void addAll(List<ApartmentLockRentorderstay> listData) {
        if (listData != null) {
            mListData.addAll(listData);
        }
        notifyDataSetChanged();
    }

    /**
     * A null argument leaves the current records in place and sends no notification. An empty list
     * clears the records.
     */
    public void replaceAll(List<ApartmentLockRentorderstay> listData) {
        if (listData != null) {
            CleanData();
            mListData.addAll(listData);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears without notifying, so the ListView is not refreshed until notifyDataSetChanged is
     * called.
     */
    public void CleanData() {
        mListData.clear();
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int index) {
        return mListData.get(index);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_house_lock_record_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Set on every call because convertView may be a recycled row that still shows another
        // record.
        holder.mTitle.setText(mListData.get(position).lockactionrecord);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.title)
        TextView mTitle;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
