/*
 * Lists bank cards, with each row showing the bank name, the card type with its last four digits,
 * and a logo. When isWithdrawals is set, the row at the chosen position also shows a check marker;
 * otherwise no row does. addAll, replaceAll and CleanData change the held list and notify the list
 * view, and getBankCardId returns the id of the card at a row.
 */
package com.nortator.smartapartment.adapter.me.account;

import android.content.Context;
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
import com.nortator.smartapartment.entity.me.bank.BankListInfo;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.List;

public class BankAdapter extends BaseAdapter {
    List<BankListInfo> mList;
    LayoutInflater mInflater;
    ImageUtils2 mImageUtils;
    /**
     * Only when this is true is the selection marker shown on any row.
     */
    boolean isWithdrawals;
    /**
     * Index of the selected card. getView's parameter shadows this field, so there it is read as
     * this.position.
     */
    int position;
    private Context mContext;

    public BankAdapter(Context context, List<BankListInfo> mList, boolean isWithdrawals, int position) {
        this.mContext = context;
        this.mList = mList;
        this.isWithdrawals = isWithdrawals;
        this.position = position;
        this.mInflater = LayoutInflater.from(context);
        mImageUtils = ImageUtils2.getInstance(mContext);
    }


    public void addAll(List<BankListInfo> listData) {

        // A null argument adds nothing, but the list view is still notified.
        if (listData != null) {
            mList.addAll(listData);
        }
        notifyDataSetChanged();
    }

    public void replaceAll(List<BankListInfo> listData) {

        if (listData != null) {
            // CleanData already notifies once, and the list view is notified again after the new
            // cards are added.
            CleanData();
            mList.addAll(listData);
            notifyDataSetChanged();
        }

    }

    public void CleanData() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public BankListInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getBankCardId(int position) {
        return mList.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_bank_card_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        BankListInfo item = mList.get(position);
        holder.mBankName.setText(item.bank);
        // A missing type and "DC" both give a debit card ("储蓄卡"); any other non-null code is shown
        // as a credit card ("信用卡").
        String type = "储蓄卡";
        if (item.type == null) {
            type = "储蓄卡";
        } else {
            if (item.type.equals("DC")) {
                type = "储蓄卡";
            } else {
                type = "信用卡";
            }
        }
        if (item.cardNumber != null) {
            // Shows "尾号" (ending in), then the last four characters of the card number, then the
            // type; a number ending in 1234 shows 1234 before the type. Without a number, only the
            // type is shown.
            holder.mBankType.setText("尾号" + item.cardNumber.substring(item.cardNumber.length() - 4, item.cardNumber
                    .length()) + type);
        } else {
            holder.mBankType.setText(type);
        }
        // A null or empty logo shows a local placeholder resource instead of loading an image.
        if (!TextUtils.isEmpty(item.logo)) {
            mImageUtils.displayImage(item.logo, holder.mImgBank);
        } else {
            holder.mImgBank.setImageResource(R.mipmap.housekeeper_loading);
        }
        // The marker's visibility is set on every call, so a recycled row cannot keep the marker
        // from another position.
        if (isWithdrawals) {
            if (this.position == position) {
                holder.mChoose.setVisibility(View.VISIBLE);
            } else {
                holder.mChoose.setVisibility(View.GONE);
            }
        } else {
            holder.mChoose.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.bank_name)
        TextView mBankName;
        @Bind(R.id.bank_type)
        TextView mBankType;
        @Bind(R.id.imgbank)
        ImageView mImgBank;
        @Bind(R.id.choose)
        ImageView mChoose;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
