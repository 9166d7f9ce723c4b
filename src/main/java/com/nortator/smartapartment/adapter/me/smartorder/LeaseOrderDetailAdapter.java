/*
 * Shows one lease order's details as labelled rows, where positions 0 to 10 each pair a fixed
 * title with one field. Row n reads its field from element n of the list, so the list passed in
 * decides both the row count and which element supplies each row. Rows 3 and 8 show their content
 * in red; every row first resets the content colour to the layout's own colours, kept in the
 * ViewHolder. The phone row hides the middle digits of an 11-character number.
 */
package com.nortator.smartapartment.adapter.me.smartorder;

import android.content.Context;
import android.content.res.ColorStateList;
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

public class LeaseOrderDetailAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater mInflater;
    List<LeaseOrderInfo> mListData;

    public LeaseOrderDetailAdapter(Context context, List<LeaseOrderInfo> listData) {
        mContext = context;
        mListData = listData;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count is the list size, while getView fills only positions 0 to 10.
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

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_lease_order_detail_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Resets the colour before filling the row, since a recycled view may come from row 3 or 8
        // and would otherwise stay red.
        holder.mContent.setTextColor(holder.mDefaultContentColors);

        if (position == 0) {
            holder.mTitle.setText("订单编号：");
            holder.mContent.setText(mListData.get(position).ordernumber);
        } else if (position == 1) {
            holder.mTitle.setText("出租时间：");
            holder.mContent.setText(mListData.get(position).starttime + " - " + mListData.get(position).endtime);
        } else if (position == 2) {
            holder.mTitle.setText("订单状态：");
            int status = mListData.get(position).paystatus;
            // Only paystatus 0 and 2 set the content text in this row.
            switch (status) {
                case 0:
                    holder.mContent.setText("未支付");
                    break;
                case 2:
                    holder.mContent.setText("已支付");
                    break;
            }
        } else if (position == 3) {
            // The settlement amount row is drawn in red.
            holder.mContent.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.mTitle.setText("出租佣金：");
            holder.mContent.setText("￥：" + mListData.get(position).amount);
        } else if (position == 4) {
            holder.mTitle.setText("租客姓名：");
            holder.mContent.setText(mListData.get(position).name);
        } else if (position == 5) {
            // The phone row reads the phone field of element 5.
            String phone = mListData.get(position).phone;
            holder.mTitle.setText("租客手机：");
            // mask the middle digits of an 11-digit mobile number
            if (phone != null && phone.length() == 11) {
                // Keeps the first 3 and last 4 characters, so 12345678901 becomes 123****8901;
                // other lengths and null are shown as they are.
                holder.mContent.setText(phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
            } else {
                holder.mContent.setText(phone);
            }
        } else if (position == 6) {
            holder.mTitle.setText("地理位置：");
            holder.mContent.setText(mListData.get(position).location);
        } else if (position == 7) {
            holder.mTitle.setText("房间号码：");
            holder.mContent.setText(mListData.get(position).roomid);
        } else if (position == 8) {
            // The settlement status row is drawn in red as well.
            holder.mContent.setTextColor(mContext.getResources().getColor(R.color.red));
            holder.mTitle.setText("结算状态：");
            switch (mListData.get(position).status) {
                case 0:
                    holder.mContent.setText("未结算");
                    break;
                case 1:
                    holder.mContent.setText("已结算");
                    break;
            }
        } else if (position == 9) {
            holder.mTitle.setText("支付时间：");
            holder.mContent.setText(mListData.get(position).paymenttime);
        } else if (position == 10) {
            holder.mTitle.setText("下单时间：");
            holder.mContent.setText(mListData.get(position).ordertime);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.content)
        TextView mContent;
        /**
         * Text colours of the content view as set by the layout, saved once per row so getView can
         * undo the red.
         */
        ColorStateList mDefaultContentColors;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            // Must run after bind, since mContent is null until ButterKnife sets it.
            mDefaultContentColors = mContent.getTextColors();
        }
    }
}
