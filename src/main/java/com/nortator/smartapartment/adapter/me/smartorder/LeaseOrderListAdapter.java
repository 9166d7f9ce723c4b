/*
 * Backs a scrolling list of lease orders from a caller-supplied list of HostLeaseOrderInfo, which
 * addAll, replaceAll and CleanData change in place. getView reuses row views through a ViewHolder
 * stored as the view's tag, then fills the row with the title, a status label, room, rent type, a
 * red amount and a picture. addAll and replaceAll call notifyDataSetChanged so the list redraws,
 * while CleanData alone does not.
 */
package com.nortator.smartapartment.adapter.me.smartorder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.me.leaseorder.HostLeaseOrderInfo;
import com.nortator.smartapartment.utils.FormatUtils;
import com.nortator.smartapartment.utils.ImageLoader;

import java.util.List;

public class LeaseOrderListAdapter extends BaseAdapter {

    Context mContext;
    /**
     * This is the caller's list object itself, not a copy, so it must be non-null and mutable
     * because addAll and clear act on it directly.
     */
    List<HostLeaseOrderInfo> mListData;
    LayoutInflater mInflater;

    FormatUtils mTypeUtils;

    public LeaseOrderListAdapter(Context context, List<HostLeaseOrderInfo> goods) {
        mContext = context;
        mListData = goods;
        mInflater = LayoutInflater.from(mContext);
        mTypeUtils = FormatUtils.getInstance(mContext);
    }

    /**
     * A null list adds nothing but still triggers a redraw.
     */
    public void addAll(List<HostLeaseOrderInfo> list) {
        if (list != null) {
            mListData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored entirely: the existing rows stay and no redraw happens.
     */
    public void replaceAll(List<HostLeaseOrderInfo> list) {
        if (list != null) {
            CleanData();
            mListData.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list without notifying the view; replaceAll supplies the notification after
     * refilling.
     */
    public void CleanData() {
        mListData.clear();
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public HostLeaseOrderInfo getItem(int position) {
        return mListData.get(position);
    }

    /**
     * The position doubles as the id, so an id follows the row slot rather than the order when the
     * list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder as the tag, so the view lookups are skipped; a
        // new row is inflated without attaching to parent, since the list attaches it itself.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_order_same_style_item, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        HostLeaseOrderInfo order = mListData.get(position);
        holder.mTitle.setText(order.title);
        // Status codes 0 to 9 each select one fixed label.
        if (order.status == 0){
            holder.mStatus.setText("未审核");
        }else if (order.status == 1){
            holder.mStatus.setText("未支付");
        }else if (order.status == 2){
            holder.mStatus.setText("已付完");
        }else if (order.status == 3){
            holder.mStatus.setText("未付完");
        }else if (order.status == 4){
            holder.mStatus.setText("已退款");
        }else if (order.status ==5){
            holder.mStatus.setText("未入住");
        }else if (order.status == 6){
            holder.mStatus.setText("已入住");
        }else if (order.status ==7){
            holder.mStatus.setText("退房中");
        }else if (order.status == 8){
            holder.mStatus.setText("已退房");
        }else if (order.status == 9){
            holder.mStatus.setText("已取消");
        }
        holder.mRoom.setText("房间号：" + order.roomid);
        // Rent type "0" shows daily rent, and any other value shows monthly rent.
        if (order.renttimetype.equals("0")){
            holder.mType.setText("时段类型：日租");
        }else {
            holder.mType.setText("时段类型：月租");
        }
        // The amount sits inside a red font tag, and Html.fromHtml renders it so that only the
        // number after the label is colored.
        String result = "金额：<font color='#FF0000'>￥" + mTypeUtils.formatMoney(order.amount) + "</font>";
        holder.mMoney.setText(Html.fromHtml(result));

        // Rows without a picture URL get the placeholder, which also replaces the previous order's
        // picture on a recycled row.
        if (!TextUtils.isEmpty(order.defaultpicurl)) {
            ImageLoader.load(mContext, order.defaultpicurl, holder.mLogo);
        } else {
            holder.mLogo.setImageResource(R.mipmap.rectangle_loading_logo);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.status)
        TextView mStatus;
        @Bind(R.id.room)
        TextView mRoom;
        @Bind(R.id.type)
        TextView mType;
        @Bind(R.id.money)
        TextView mMoney;
        @Bind(R.id.logo)
        ImageView mLogo;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
