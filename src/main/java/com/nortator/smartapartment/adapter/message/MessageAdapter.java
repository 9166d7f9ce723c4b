/*
 * Shows system notices in a swipeable list and reports row actions to the hosting screen through a
 * Handler instead of acting on them itself. Each notice's status picks an unread or read badge.
 * Tapping the row surface switches its badge to read at once and sends message 2, while tapping
 * the delete view sends message 1, both with the row position in arg1. The adapter and its caller
 * share the same notice list, which getData returns.
 */
package com.nortator.smartapartment.adapter.message;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.message.SystemNoticeInfo;
import com.nortator.smartapartment.utils.DateUtils2;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

    public Context mcontext;
    public List<SystemNoticeInfo> mList;
    private LayoutInflater mInflater;
    Handler mHandler;
    Message message;

    class ViewHolder {
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.content)
        TextView mContent;
        @Bind(R.id.time)
        TextView mTime;
        @Bind(R.id.txt_mes_status)
        TextView txt_mes_status;
        @Bind(R.id.ll_activity_item_surface)
        RelativeLayout ll_activity_item_surface;
        @Bind(R.id.img_activity_item_delete)
        TextView img_activity_item_delete;
        @Bind(R.id.swipe_activity_item)
        SwipeMenuLayout swipe_activity_item;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


    /**
     * The list is stored, not copied, so changes made through this adapter show in the caller's
     * list; mHandler must be non-null, since every click posts to it.
     */
    public MessageAdapter(Context context, List<SystemNoticeInfo> mList, Handler mHandler) {
        this.mHandler = mHandler;
        message = Message.obtain();
        this.mcontext = context;
        this.mList = mList;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A null argument adds nothing but still triggers a redraw.
     */
    public void addAll(List<SystemNoticeInfo> mList) {
        if (mList != null)
            this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * With a null argument nothing is cleared and no redraw happens.
     */
    public void replaceAll(List<SystemNoticeInfo> mList) {
        if (mList != null) {
            CleanData();
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    public List<SystemNoticeInfo> getData() {
        return mList;
    }

    public void CleanData() {
        this.mList.clear();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Returns the position boxed as an Integer, not the notice; use getSystemNoticeInfo to get the
     * entry.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    public SystemNoticeInfo getSystemNoticeInfo(int position) {
        return mList.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = mInflater.inflate(R.layout.list_message_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        holder.mTitle.setText(getSystemNoticeInfo(position).title);
        holder.mContent.setText(getSystemNoticeInfo(position).content);
        // sendtime is a string parsed with Long.valueOf, so a non-numeric or empty value throws
        // NumberFormatException while the row is drawn.
        holder.mTime.setText(DateUtils2.formatDateSecond(Long.valueOf(getSystemNoticeInfo(position).sendtime)));
        //已读点击事件
        holder.ll_activity_item_surface.setTag(holder.txt_mes_status);
        // The surface's tag holds this row's status label, so a click updates the label currently
        // shown; position is the final parameter captured at this bind and is sent as arg1.
        holder.ll_activity_item_surface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView textView = (TextView) v.getTag();
                textView.setText("已读");
                textView.setBackgroundResource(R.drawable.gray_number_ball);
                message = mHandler.obtainMessage();
                message.what = 2;
                message.arg1 = position;
                mHandler.sendMessage(message);

            }
        });
        //删除点击事件
        holder.img_activity_item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete sends what 1 with the position; the adapter removes nothing itself, so
                // the list changes only when its data is edited and notified.
                message = mHandler.obtainMessage();
                message.what = 1;
                message.arg1 = position;
                mHandler.sendMessage(message);
            }
        });
        // Only a status of exactly "0" counts as unread and gets the yellow badge; any other value
        // shows read in gray, and a null status throws. Because this runs on every bind, a badge a
        // click changed is reset from status when the row is redrawn.
        if (getSystemNoticeInfo(position).status.equals("0")) {
            holder.txt_mes_status.setText("未读");
            holder.txt_mes_status.setBackgroundResource(R.drawable.yelow_num_ball);
        } else {
            holder.txt_mes_status.setText("已读");
            holder.txt_mes_status.setBackgroundResource(R.drawable.gray_number_ball);
        }
        return view;
    }
}
