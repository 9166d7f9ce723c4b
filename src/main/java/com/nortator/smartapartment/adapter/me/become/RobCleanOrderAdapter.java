/*
 * Feeds a list of cleaning orders to an Android ListView, one row per RobCleanInfo. Callers load
 * data with replaceAll or addAll, which change the held list and trigger a redraw. getView
 * recycles row views through a tagged ViewHolder and fills in title, room, status, rental type,
 * cleaning times and logo. getHouseId and getCleanId return ids for a given position, and each
 * row's rob button hands its order id to RobCleanOrder.
 */
package com.nortator.smartapartment.adapter.me.become;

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
import com.nortator.smartapartment.entity.me.become.RobCleanInfo;
import com.nortator.smartapartment.utils.DateUtils2;
import com.nortator.smartapartment.utils.ImageLoader;

import java.util.List;

public class RobCleanOrderAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    List<RobCleanInfo> mListData;
    Context mContext;

    /**
     * The list passed in is kept by reference, so later addAll and replaceAll calls change the
     * caller's list too.
     */
    public RobCleanOrderAdapter(Context mContext, List<RobCleanInfo> mListData) {
        this.mContext = mContext;
        this.mListData = mListData;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void addAll(List<RobCleanInfo> mList) {
        // A null list adds nothing, but notifyDataSetChanged still runs below.
        if (mList != null) {

            mListData.addAll(mList);
        }
        notifyDataSetChanged();
    }

    public void replaceAll(List<RobCleanInfo> mList) {
        // A null list leaves both the data and the display untouched; only a non-null list clears
        // and refills.
        if (mList != null) {

            CleanData();
            mListData.addAll(mList);

            notifyDataSetChanged();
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


    public String getHouseId(int position) {

        return mListData.get(position).apartmentid;

    }

    public String getCleanId(int position) {

        return mListData.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_rob_clean_order_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final RobCleanInfo info = mListData.get(position);
        holder.mTitle.setText(info.title);
        holder.mRoom.setText("房间号：" + info.roomid);
        // Status values 0 to 3 map to four labels; any other value shows the same label as 0.
        if (info.status == 0) {
            holder.mStatus.setText("抢单中");
        } else if (info.status == 1) {
            holder.mStatus.setText("已接单");
        } else if (info.status == 2) {
            holder.mStatus.setText("保洁中");
        } else if (info.status == 3) {
            holder.mStatus.setText("保洁完毕");
        } else {
            holder.mStatus.setText("抢单中");
        }

        // Only the exact string "0" gives the whole-unit label, and a null renttype throws here.
        if (info.renttype.equals("0")) {
            holder.mType.setText("预定类型：整套出租");
        } else {
            holder.mType.setText("预定类型：单间出租");
        }
        // Both times are strings parsed with Long.valueOf, so a null or non-numeric value throws
        // NumberFormatException.
        holder.mStartTime.setText("开始：" + DateUtils2.formatDateMinute(Long.valueOf(info.cleaningstarttime)));
        holder.mEndTime.setText("结束：" + DateUtils2.formatDateMinute(Long.valueOf(info.cleaningendtime)));
        ImageLoader.display(mContext, info.logo, holder.mLogo);

        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so the captured info matches the order now shown.
        holder.mRob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RobCleanOrder(info.id);
            }
        });
        return convertView;
    }

    public void RobCleanOrder(String orderId) {

    }


    static class ViewHolder {
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.room)
        TextView mRoom;
        @Bind(R.id.starttime)
        TextView mStartTime;
        @Bind(R.id.endtime)
        TextView mEndTime;
        @Bind(R.id.type)
        TextView mType;
        @Bind(R.id.rob)
        TextView mRob;
        @Bind(R.id.status)
        TextView mStatus;
        @Bind(R.id.logo)
        ImageView mLogo;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
