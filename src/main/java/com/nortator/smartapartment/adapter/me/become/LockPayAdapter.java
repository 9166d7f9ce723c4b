/*
 * Backs a ListView of lock recharge payments. The caller's list is kept by reference and is
 * appended to or replaced through addAll and replaceAll, each followed by a data-change notice.
 * getView recycles or inflates a row, then fills its ViewHolder fields from the record at that
 * position.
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
import com.nortator.smartapartment.entity.me.become.LockPayRecordInfo;
import com.nortator.smartapartment.utils.DateUtils2;

import java.util.List;

public class LockPayAdapter extends BaseAdapter {
    List<LockPayRecordInfo> mListData;
    Context mContext;
    LayoutInflater mInflater;

    public LockPayAdapter(Context context, List<LockPayRecordInfo> data) {
        this.mContext = context;
        this.mListData = data;
        this.mInflater = LayoutInflater.from(context);
    }

    public void addAll(List<LockPayRecordInfo> data) {
        if (data != null) {
            mListData.addAll(data);
        }
        // Runs even for null input, so the list still redraws.
        this.notifyDataSetChanged();
    }

    public void replaceAll(List<LockPayRecordInfo> data) {
        if (data != null) {
            // Null input changes nothing and sends no notice.
            CleanData();
            mListData.addAll(data);
            this.notifyDataSetChanged();
        }
    }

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
            // The tag was set to the holder when the row was first inflated, so recycled rows skip
            // the view lookup.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_lock_record_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        LockPayRecordInfo info = mListData.get(position);

        // Labels combine fixed text with record fields: rechargeterm 2 reads as a recharge of 2
        // years, and amount 100 is shown after a yuan sign as ￥100.
        holder.mTitle.setText("充值" + info.rechargeterm + "年");
        // validtime follows the label for the validity period and is formatted with the same
        // formatDateLong call that is used for transactiontime below.
        holder.mEffectiveTime.setText("有效期：" + DateUtils2.formatDateLong(Long.valueOf(info.validtime)));
        holder.mMoney.setText("￥" + info.amount);
        holder.mDateTime.setText(DateUtils2.formatDateLong(Long.valueOf(info.transactiontime)));
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.effective_time)
        TextView mEffectiveTime;
        @Bind(R.id.money)
        TextView mMoney;
        @Bind(R.id.datetime)
        TextView mDateTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
