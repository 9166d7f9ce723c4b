/*
 * Backs a ListView of lock fault records. The adapter keeps the list the caller hands in and
 * changes it in place: addAll and replaceAll grow or swap its contents and notify observers.
 * getView inflates a new row or reuses one, binds its TextViews through ViewHolder, and fills the
 * title, time and cause text from the record at that position. The title comes from a fixed table
 * of fault causes indexed by faulttype.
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
import com.nortator.smartapartment.entity.me.become.LockFaultRecordInfo;
import com.nortator.smartapartment.utils.DateUtils2;

import java.util.List;

public class LockFaultRecordAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so the caller's list and this adapter see the same contents;
     * addAll and CleanData modify it directly.
     */
    List<LockFaultRecordInfo> mListData;
    Context mContext;
    LayoutInflater mInflater;

    // Fault cause titles, indexed by faulttype
    private String[] CauseArray = {
            "门锁显示屏或按键灯不亮",
            "门锁录入指纹不成功",
            "门锁密码开锁不成功",
            "门锁指纹开锁不成功",
            "APP密码开锁不成功",
            "APP开锁设置不能授权",
            "门锁损坏",
            "其它原因"
    };

    public LockFaultRecordAdapter(Context context, List<LockFaultRecordInfo> data) {
        this.mContext = context;
        this.mListData = data;
        this.mInflater = LayoutInflater.from(context);
    }

    public void addAll(List<LockFaultRecordInfo> data) {
        if (data != null) {
            mListData.addAll(data);
        }
        // Notifies even when data is null, so a null page just redraws the current rows.
        this.notifyDataSetChanged();
    }

    public void replaceAll(List<LockFaultRecordInfo> data) {
        if (data != null) {
            // A null argument leaves the current rows in place and skips the notify, unlike
            // addAll.
            CleanData();
            mListData.addAll(data);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Clears without notifying; a caller using it on its own must call notifyDataSetChanged for
     * the list to redraw.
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
        // The row position doubles as the id, so an id follows the slot rather than the record
        // once replaceAll swaps the contents.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its holder in its tag, set when it was first inflated
        // below, so the views are not looked up again.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_lock_fault_record_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        LockFaultRecordInfo info = mListData.get(position);
        // Every branch indexes CauseArray with the same value, so faulttype 0 to 7 picks the
        // matching cause; for example, 2 gives the third entry, the password-unlock failure. Any
        // other value skips setText, and the title view keeps whatever text it had before.
        if (info.faulttype == 0) {
            holder.mTitle.setText(CauseArray[info.faulttype]);
        } else if (info.faulttype == 1) {
            holder.mTitle.setText(CauseArray[info.faulttype]);
        } else if (info.faulttype == 2) {
            holder.mTitle.setText(CauseArray[info.faulttype]);
        } else if (info.faulttype == 3) {
            holder.mTitle.setText(CauseArray[info.faulttype]);
        } else if (info.faulttype == 4) {
            holder.mTitle.setText(CauseArray[info.faulttype]);
        } else if (info.faulttype == 5) {
            holder.mTitle.setText(CauseArray[info.faulttype]);
        } else if (info.faulttype == 6) {
            holder.mTitle.setText(CauseArray[info.faulttype]);
        } else if (info.faulttype == 7) {
            holder.mTitle.setText(CauseArray[info.faulttype]);
        }

        holder.mTime.setText(DateUtils2.formatDateSecond(Long.valueOf(info.time)));
        holder.mContent.setText(info.faultcause);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.time)
        TextView mTime;
        @Bind(R.id.content)
        TextView mContent;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
