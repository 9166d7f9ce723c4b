/*
 * Shows two parallel string lists as rows with a title text and a content text, pairing the
 * entries that share an index. The row count comes from mListData only, so mDayData needs at least
 * as many entries, or getView fails on the first index past its end. Rows are reused through a
 * ViewHolder kept in each row's tag.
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
import com.nortator.smartapartment.utils.FormatUtils;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.List;

public class DayOrMonthRecordAdapter extends BaseAdapter {

    Context mContext;
    List<String> mListData;
    ImageUtils2 mImageUtils;
    LayoutInflater mInflater;
    /**
     * Holds the content text for each row, read at the same index as mListData.
     */
    List<String> mDayData;
    FormatUtils mTypeConversionUtils;

    public DayOrMonthRecordAdapter(Context mContext, List<String> mListData,List<String> mDayData) {
        this.mContext = mContext;
        this.mListData = mListData;
        this.mImageUtils = ImageUtils2.getInstance(mContext);
        this.mInflater = LayoutInflater.from(mContext);
        this.mDayData = mDayData;
        mTypeConversionUtils = FormatUtils.getInstance(mContext);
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
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView!=null) {

            holder = (ViewHolder)convertView.getTag();

        } else {

            convertView = mInflater.inflate(R.layout.list_day_or_month_record_item,parent,false);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        }

        // For example, mListData ["1","2"] with mDayData ["a","b"] gives the rows 1/a and 2/b.
        holder.mTitle.setText(mListData.get(position));
        holder.mContent.setText(mDayData.get(position));
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.title)
        TextView mTitle;

        @Bind(R.id.content)
        TextView mContent;

        public ViewHolder(View view) {

            ButterKnife.bind(this, view);

        }
    }
}
