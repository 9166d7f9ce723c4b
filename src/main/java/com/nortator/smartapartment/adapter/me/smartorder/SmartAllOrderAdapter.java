/*
 * Backs a list of smart orders. Rows come from a caller-owned SmartOrderInfo list and are reused
 * through a ViewHolder kept in the view's tag; each row shows the title, room, a start-to-end date
 * range, a red amount and a picture. The order's status string selects the status label, its
 * color, an optional stamp image and an optional action button. Status "0" offers a cancel button
 * wired to CancelOrder, and status "1" offers a pay button that opens CashierActivity with the
 * order id. addAll and replaceAll change the shared list and redraw it.
 */
package com.nortator.smartapartment.adapter.me.smartorder;

import android.content.Context;
import android.content.Intent;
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
import com.nortator.smartapartment.entity.me.smartorder.SmartOrderInfo;
import com.nortator.smartapartment.ui.rental.CashierActivity;
import com.nortator.smartapartment.utils.DateUtils2;
import com.nortator.smartapartment.utils.FormatUtils;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.List;

public class SmartAllOrderAdapter extends BaseAdapter {

    Context mContext;
    /**
     * This is the caller's list object itself, so it must be non-null and mutable because addAll
     * and clear act on it directly.
     */
    List<SmartOrderInfo> mListData;
    LayoutInflater mInflater;

    /**
     * Loads the row pictures from their URLs, while mTypeUtils formats the money amounts.
     */
    ImageUtils2 mImageUtils;
    FormatUtils mTypeUtils;

    public SmartAllOrderAdapter(Context context, List<SmartOrderInfo> goods) {
        mContext = context;
        mListData = goods;
        mInflater = LayoutInflater.from(mContext);
        mImageUtils = ImageUtils2.getInstance(context);
        mTypeUtils = FormatUtils.getInstance(context);
    }

    /**
     * A null list changes nothing yet still triggers a redraw.
     */
    public void addAll(List<SmartOrderInfo> list) {
        if (list != null) {
            mListData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored, with no clearing and no redraw.
     */
    public void replaceAll(List<SmartOrderInfo> list) {
        if (list != null) {
            CleanData();
            mListData.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Does not notify the view; replaceAll notifies after refilling.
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

    /**
     * Returns the same element as getItem, but typed, so callers need no cast.
     */
    public SmartOrderInfo getSmartOrderInfo(int position) {
        return mListData.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Reusing the tagged holder avoids repeating the view lookups for a recycled row.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_smart_order_item, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Declared final so the click listeners below can capture this row's order.
        final SmartOrderInfo order = mListData.get(position);
        holder.mTitle.setText(order.title);
        holder.mNumber.setText("房间号：" + order.roomid);
        // starttime and endtime are strings parsed with Long.valueOf, so a null or non-numeric
        // value throws NumberFormatException while the row is being built.
        holder.mDateTime.setText(DateUtils2.formatDateLong(Long.valueOf(order.starttime)) + " 至 "
                + DateUtils2.formatDateLong(Long.valueOf(order.endtime)));
        // Html.fromHtml parses the font tag, so only the amount after the label shows in red.
        String result = "金额：<font color='#E50000'>￥" + mTypeUtils.formatMoney(order.price) + "</font>";
        holder.mMoney.setText(Html.fromHtml(result));


        // The placeholder covers orders without a picture URL and overwrites a recycled row's
        // previous image.
        if (!TextUtils.isEmpty(order.defaultpicurl)) {
            mImageUtils.loadImage(order.defaultpicurl, holder.mLogo);
        } else {
            holder.mLogo.setImageResource(R.mipmap.rectangle_loading_logo);
        }
        // Each case sets its own stamp visibility, button state and status color, because a
        // recycled row still carries the settings of the order shown before.
        switch (order.status) {
            // 未审核
            case "0":
                // Unreviewed orders show the unreviewed stamp and a cancel button that passes this
                // row's order to CancelOrder.
                holder.img_order_statue.setVisibility(View.VISIBLE);
                holder.img_order_statue.setImageResource(R.drawable.no_unreviewed);
                holder.mStatus.setText("未审核");
                holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.invoice_text_color));
                holder.mPay.setVisibility(View.VISIBLE);
                holder.mPay.setText("取消订单");
                holder.mPay.setBackground(mContext.getResources().getDrawable(R.drawable.textview_finish_bg));

                holder.mPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CancelOrder(order);

                    }
                });
                break;
            // 未支付
            case "1":
                holder.img_order_statue.setVisibility(View.GONE);
                holder.mPay.setText("去支付");
                holder.mPay.setBackground(mContext.getResources().getDrawable(R.drawable.button_default_bg));
                holder.mPay.setVisibility(View.VISIBLE);
                // Setting a new listener on each bind replaces the one a recycled row had, so the
                // click acts on this row's order.
                holder.mPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The order id goes to CashierActivity as the "orderId" extra, and the
                        // activity is started from the adapter's context.
                        Intent intent = new Intent();
                        intent.putExtra("orderId", order.id);
                        intent.setClass(mContext, CashierActivity.class);
                        mContext.startActivity(intent);

                    }
                });
                holder.mStatus.setText("未支付");
                holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.period_money));
                    break;
            // 已付完
            case "2":
                // Fully paid orders show the paid stamp and hide the action button.
                holder.img_order_statue.setImageResource(R.drawable.account_paid);
                holder.img_order_statue.setVisibility(View.VISIBLE);
                holder.mPay.setVisibility(View.GONE);
                holder.mStatus.setText("已付完");
                holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.invoice_text_color));
                break;
            // 未付完
            case "3":
                // Statuses 3, 4, 6, 7, 8 and 9 differ only in their label: the stamp and button
                // are hidden, and the text color is the same.
                holder.img_order_statue.setVisibility(View.GONE);
                holder.mPay.setVisibility(View.GONE);
                holder.mStatus.setText("未付完");
                holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.invoice_text_color));
                break;
            // 已退款
            case "4":
                holder.img_order_statue.setVisibility(View.GONE);
                holder.mPay.setVisibility(View.GONE);
                holder.mStatus.setText("已退款");
                holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.invoice_text_color));
                break;
            // 已入住
            case "6":
                holder.img_order_statue.setVisibility(View.GONE);
                holder.mPay.setVisibility(View.GONE);
                holder.mStatus.setText("已入住");
                holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.invoice_text_color));
                break;
            // 退房中
            case "7":
                holder.img_order_statue.setVisibility(View.GONE);
                holder.mPay.setVisibility(View.GONE);
                holder.mStatus.setText("退房中");
                holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.invoice_text_color));
                break;
            // 已退房
            case "8":
                holder.img_order_statue.setVisibility(View.GONE);
                holder.mPay.setVisibility(View.GONE);
                holder.mStatus.setText("已退房");
                holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.invoice_text_color));
                break;
            // 已取消
            case "9":
                holder.img_order_statue.setVisibility(View.GONE);
                holder.mPay.setVisibility(View.GONE);
                holder.mStatus.setText("已取消");
                holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.invoice_text_color));
                break;
        }
        return convertView;
    }

    /**
     * Receives the order from the cancel button shown on rows with status "0".
     */
    public void CancelOrder(SmartOrderInfo order){

    }


    /**
     * Holds one row's views; the fields are package-visible so the binder can assign them
     * directly.
     */
    static class ViewHolder {
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.number)
        TextView mNumber;
        @Bind(R.id.datetime)
        TextView mDateTime;
        @Bind(R.id.money)
        TextView mMoney;
        @Bind(R.id.pay)
        TextView mPay;
        @Bind(R.id.status)
        TextView mStatus;
        @Bind(R.id.logo)
        ImageView mLogo;
        @Bind(R.id.img_order_statue)
        ImageView img_order_statue;

        /**
         * Binding in the constructor fills every field before getView first uses the holder.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
