/*
 * Lists bank transaction records and can switch the shown rows between all, outgoing and incoming
 * entries. mListData is what the list shows, and othersListData rebuilds three side lists from a
 * full record set: mCopyListData holds every record, mPayListData those whose Money text has a
 * minus sign, and mIncomeListData the rest. addAll and replaceAll refresh the side lists, and
 * DataChange copies one of them back into mListData before notifying the list view.
 */
package com.nortator.smartapartment.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.me.bank.BillRowsList;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TransactionAdapter extends BaseAdapter {
    /**
     * This is the caller's list itself; DataChange, CleanData and replaceAll clear and refill it
     * in place.
     */
    public List<BillRowsList> mListData;
    public List<BillRowsList> mCopyListData;
    public List<BillRowsList> mIncomeListData;
    public List<BillRowsList> mPayListData;
    LayoutInflater mInflater;
    private Context mContext;

    public TransactionAdapter(Context context, List<BillRowsList> mListData) {
        this.mContext = context;
        this.mListData = mListData;
        this.mInflater = LayoutInflater.from(context);
        // Kept apart from mListData so that filtering the shown list does not lose the full record
        // set.
        this.mCopyListData = new ArrayList<BillRowsList>();

        mIncomeListData = new ArrayList<BillRowsList>();
        mPayListData = new ArrayList<BillRowsList>();
        othersListData(mListData);
    }

    /**
     * All three side lists are cleared first, so a repeat call rebuilds them instead of adding
     * duplicates.
     */
    private void othersListData(List<BillRowsList> mAllListData) {

        if (mCopyListData.size() > 0) {
            mCopyListData.clear();
        }

        if (mIncomeListData.size() > 0) {
            mIncomeListData.clear();
        }

        if (mPayListData.size() > 0) {
            mPayListData.clear();
        }

        for (int i = 0; i < mAllListData.size(); i++) {
            BillRowsList mItem = mAllListData.get(i);
            StringBuilder t = new StringBuilder();
            // The sign is read from the text form of Money: -12.5 contains "-" and goes to the pay
            // list, while 0 or 12.5 go to the income list.
            t.append(mItem.Money);
            if (t.toString().contains("-")) {

                mPayListData.add(mItem);
            } else {

                mIncomeListData.add(mItem);
            }
        }
        // Copies the elements, so clearing mListData later leaves this full set intact.
        mCopyListData.addAll(mAllListData);
    }

    public void addAll(List<BillRowsList> listData) {
        // Rebuilds from the earlier full set plus the new records. For example, 10 stored records
        // and 5 new ones give 15 records to split again, even while mListData shows a filtered
        // list.
        List<BillRowsList> allListData = new ArrayList<BillRowsList>(mCopyListData);
        if (listData != null) {
            mListData.addAll(listData);
            allListData.addAll(listData);
        }
        // Also runs when listData is null, which just rebuilds the side lists from the existing
        // full set.
        othersListData(allListData);
        notifyDataSetChanged();
    }

    /**
     * Reads from the shown list, so the position refers to the current filtered view.
     */
    public int getId(int position) {
        return mListData.get(position).Id;
    }

    public void replaceAll(List<BillRowsList> listData) {

        if (listData != null) {
            // Clearing first makes the new data replace the old rather than append to it.
            // othersListData then copies the result into the side lists.
            CleanData();
            mListData.addAll(listData);
            othersListData(mListData);
            notifyDataSetChanged();
        }

    }

    /**
     * Clears only the shown list and does not notify; the side lists keep their records.
     */
    public void CleanData() {
        mListData.clear();
    }


    /**
     * Type 0 shows all records, 1 only the negative ones and 2 only the rest; any other value
     * changes nothing.
     */
    public void DataChange(int type) {
        switch (type) {
            case 0:
                if (mListData.size() > 0) {
                    mListData.clear();
                }
                mListData.addAll(mCopyListData);
                notifyDataSetChanged();
                break;

            case 1:
                if (mListData.size() > 0) {
                    mListData.clear();
                }
                mListData.addAll(mPayListData);
                notifyDataSetChanged();
                break;
            case 2:
                if (mListData.size() > 0) {
                    mListData.clear();
                }
                mListData.addAll(mIncomeListData);
                notifyDataSetChanged();
                break;
        }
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
        if (null != convertView) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(
                    R.layout.item_transaction_record_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        BillRowsList item = mListData.get(position);
        // Uses the same minus-sign test as othersListData, so the colour matches the pay or income
        // grouping.
        if (String.valueOf(item.Money).indexOf("-") != -1) {
            holder.mMoney.setTextColor(mContext.getResources().getColor(R.color.shop_left_navigation));
        } else {
            holder.mMoney.setTextColor(mContext.getResources().getColor(R.color.shop_list_goods_detail_hover));
        }

        // The pattern "#0.00" keeps at least one integer digit and exactly two decimals, so 0.5
        // becomes "0.50" and -12 becomes "-12.00".
        DecimalFormat dMoney = new DecimalFormat("#0.00");
        String money = dMoney.format(item.Money);
        holder.mMoney.setText(money);
        DecimalFormat dBalance = new DecimalFormat("#0.00");
        String balance = dBalance.format(item.Balance);
        holder.balance.setText(balance);
        // Only the part of DateTime before its first space is shown.
        int index = item.DateAndTime.DateTime.indexOf(" ");
        holder.mDate.setText(String.valueOf(item.DateAndTime.DateTime.substring(0, index)));
        String s = item.Remark;
        // The remark is split on the full-width colon: "A：B" shows as "A:" with "B" on a new line,
        // and any text after a second colon is dropped.
        if (s.indexOf("：") != -1) {
            String[] sArray = s.split("：");
            // A single part comes back when nothing follows the colon, since "A：" splits to just
            // "A" because split drops trailing empty strings.
            if (sArray.length == 1) {
                holder.mType.setText(sArray[0]);
            } else {
                holder.mType.setText(sArray[0] + ":" + "\n" + sArray[1]);
            }
        } else {
            holder.mType.setText(s);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.money)
        TextView mMoney;
        @Bind(R.id.date)
        TextView mDate;
        @Bind(R.id.type)
        TextView mType;
        @Bind(R.id.balance)
        TextView balance;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
