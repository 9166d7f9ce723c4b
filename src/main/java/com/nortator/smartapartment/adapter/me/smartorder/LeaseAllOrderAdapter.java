/*
 * Shows lease orders as list rows and lets callers append to or replace the held list. The
 * constructor keeps the caller's list by reference, so addAll, replaceAll and CleanData change
 * that same list. getView reuses recycled rows through a ViewHolder in the view tag and fills
 * title, amount, settlement status, order number, rental period and payment status from the order
 * at that position. Changes reach the screen only through notifyDataSetChanged, which addAll and
 * replaceAll call and CleanData does not.
 */
package com.nortator.smartapartment.adapter.me.smartorder;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.me.leaseorder.LeaseOrderInfo;

import java.util.List;

public class LeaseAllOrderAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater mInflater;
    List<LeaseOrderInfo> mListData;

    public LeaseAllOrderAdapter(Context context, List<LeaseOrderInfo> listData) {
        mContext = context;
        mListData = listData;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A null list adds nothing, yet the adapter still notifies the list view to redraw.
     */
    public void addAll(List<LeaseOrderInfo> addData) {
        if (addData != null) {
            mListData.addAll(addData);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears and refills in one step; a null list leaves the data unchanged and sends no
     * notification.
     */
    public void replaceAll(List<LeaseOrderInfo> newData) {
        if (newData != null) {
            CleanData();
            mListData.addAll(newData);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the id of the order at this position; a position outside the list throws from
     * List.get.
     */
    public String getId(int position) {
        return mListData.get(position).id;
    }

    /**
     * Empties the list without notifying, so callers must notify or follow with an add to refresh
     * the view.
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
        ViewHolder holder;

        // Recycled rows already hold their ViewHolder in the tag, so no new lookup is needed.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_lease_order_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder.mTitle.setText(mListData.get(position).title);

        //金额
        String moneyHtml = "付款金额：<font color='#FF0000'>￥" + mListData.get(position).amount + "</font>";
        // Html.fromHtml renders the font tag, so for an amount of 50 the row shows the label
        // followed by ￥50 in red.
        holder.mMoney.setText(Html.fromHtml(moneyHtml));

        //结算状态
        switch (mListData.get(position).status) {
            // Only status 0 and 1 set the settlement text.
            case 0:
                holder.mStatus.setText("未结算");
                break;
            case 1:
                holder.mStatus.setText("已结算");
                break;
        }

        //订单编号
        holder.mNumber.setText("订单编号：" + mListData.get(position).ordernumber);

        //日期时间
        holder.mDateTime.setText("出租时间：" + mListData.get(position).starttime + " - " + mListData.get(position).endtime);

        //订单状态


        holder.mOrderStatus.setText("订单状态：" + mListData.get(position).paystatus);
        // The line above shows the raw paystatus number; this switch replaces it with text only
        // for 0 and 2, so for example paystatus 1 still shows the number 1.
        int status = mListData.get(position).paystatus;
        switch (status) {
            case 0:
                holder.mOrderStatus.setText("订单状态：未支付");
                break;
            case 2:
                holder.mOrderStatus.setText("订单状态：已支付");
                break;
        }

        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.money)
        TextView mMoney;
        @Bind(R.id.status)
        TextView mStatus;
        @Bind(R.id.number)
        TextView mNumber;
        @Bind(R.id.datetime)
        TextView mDateTime;
        @Bind(R.id.order_status)
        TextView mOrderStatus;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
