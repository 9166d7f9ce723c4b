package com.nortator.smartapartment.adapter.me.become;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.me.become.RobCleanInfo;
import com.nortator.smartapartment.ui.housekeeper.CheckOutRoomActivity;
import com.nortator.smartapartment.utils.DateUtils2;
import com.nortator.smartapartment.utils.ImageLoader;

import java.util.List;

public class CleanOrderAdapter extends BaseAdapter {

    Context mContext;
    List<RobCleanInfo>      mListData;
    LayoutInflater              mInflater;

    public CleanOrderAdapter(Context context, List<RobCleanInfo> data){
        mContext = context;
        mListData = data;
        mInflater = LayoutInflater.from(context);

    }

    /**
     * Appends in place. A null argument adds nothing but still requests a refresh.
     */
    public void addAll(List<RobCleanInfo> data){
        if(data != null) {
            mListData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 清除数据重新加载
     * @param data
     */
    public void replaceAll(List<RobCleanInfo> data){

        // A null argument keeps the current rows and skips the refresh.
        if(data != null) {
            CleanData();
            mListData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the shared list without refreshing.
     */
    public void CleanData(){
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

    /**
     * The position must lie within getCount, since it indexes the same list getView draws from.
     */
    public String getHouseId(int position){
        return mListData.get(position).apartmentid;
    }

    public String getCleanId(int position){
       return mListData.get(position).id;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }




    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row carries its holder in the tag, so the eight views are not looked up
        // again.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_rob_clean_order_item, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        }
        RobCleanInfo  info = mListData.get(position);
        holder.mTitle.setText(info.title);
        holder.mRoom.setText("房间号："+info.roomid);
        // Status values 0 to 3 map to the bidding, accepted, cleaning and finished labels. Any
        // other value falls back to the bidding label.
        if(info.status == 0){
            holder.mStatus.setText("抢单中");
        }else if(info.status == 1){
            holder.mStatus.setText("已接单");
        }else if(info.status == 2){
            holder.mStatus.setText("保洁中");
        }else if(info.status == 3){
            holder.mStatus.setText("保洁完毕");
        }else{
            holder.mStatus.setText("抢单中");
        }
        // Only the string "0" means whole-unit rental. Any other value shows single-room rental.
        if(info.renttype.equals("0")){
            holder.mType.setText("预定类型：整套出租");
        }else{
            holder.mType.setText("预定类型：单间出租");
        }
        // Both times go through Long.valueOf and are formatted to the minute.
        holder.mStartTime.setText("开始："+ DateUtils2.formatDateMinute(Long.valueOf(info.cleaningstarttime)));
        holder.mEndTime.setText("结束："+ DateUtils2.formatDateMinute(Long.valueOf(info.cleaningendtime)));

        ImageLoader.load(mContext, info.logo, holder.mLogo);
        holder.mRob.setText("开锁");
        // A new listener is set on every bind, so a recycled row's button replaces the one left by
        // its previous position.
        holder.mRob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleDialog dialog = new SingleDialog(mContext, "开锁成功，请在保洁开始前检查设施是否有损坏，如有损坏请立即报告", "去检查设施") {
                    @Override
                    public void EnsureEvent() {
                        Intent intent = new Intent();
                        // Passes CheckOut=1 to CheckOutRoomActivity, then closes the dialog once
                        // the activity is started.
                        intent.putExtra("CheckOut", 1);
                        intent.setClass(mContext, CheckOutRoomActivity.class);
                        mContext.startActivity(intent);
                        dismiss();
                    }
                };
                dialog.show();
            }
        });

        return convertView;
    }

    /**
     * Holds the row's views so recycled rows skip the id lookups. The constructor binds them
     * through ButterKnife.
     */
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

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }

    }

}
