package com.nortator.smartapartment.adapter.me.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.me.bank.UserPaymentsInfo;
import com.nortator.smartapartment.utils.DateUtils2;
import com.nortator.smartapartment.utils.FormatUtils;

import java.util.List;

public class TransactionRecordAdapter extends BaseAdapter {

    Context mContext;
    List<UserPaymentsInfo>      mListData;
    LayoutInflater              mInflater;
    FormatUtils        mTypeUtils;

    public TransactionRecordAdapter(Context context,List<UserPaymentsInfo> data){
        mContext = context;
        mListData = data;
        mInflater = LayoutInflater.from(context);
        mTypeUtils = FormatUtils.getInstance(context);
    }

    /**
     * Appends in place. A null argument adds nothing, but a refresh is still requested.
     */
    public void addAll(List<UserPaymentsInfo> data){
        if(data != null) {
            mListData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 清除数据重新加载
     * @param data
     */
    public void replaceAll(List<UserPaymentsInfo> data){
        // A null argument leaves the old rows in place and triggers no refresh.
        if(data != null) {
            CleanData();
            mListData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the shared list without notifying, so callers must refresh afterwards, as replaceAll
     * does.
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

    @Override
    public long getItemId(int position) {
        // The id is simply the row position, not a record key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row already carries its holder in the tag, so its three views are not looked
        // up again.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_deposit_item, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        }

        UserPaymentsInfo recordInfo = mListData.get(position);
        //0表示收入，1表示支出
        holder.mTitle.setText(recordInfo.description);

        // Type 0 is income and gets a plus sign in green. Any other value, including 1 for
        // spending, is shown with a minus sign in the period_money colour.
        if(recordInfo.type ==0){
            holder.mMoney.setText("+"+ mTypeUtils.formatMoney(recordInfo.amount));
            holder.mMoney.setTextColor(mContext.getResources().getColor(R.color.Light_green));
        }else{
            holder.mMoney.setText("-"+mTypeUtils.formatMoney(recordInfo.amount));
            holder.mMoney.setTextColor(mContext.getResources().getColor(R.color.period_money));
        }
        // tradetime goes through Long.valueOf before it is formatted down to the second.
        holder.mDateTime.setText(DateUtils2.formatDateSecond(Long.valueOf(recordInfo.tradetime)));
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.datetime)
        TextView mDateTime;
        @Bind(R.id.money)
        TextView mMoney;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
