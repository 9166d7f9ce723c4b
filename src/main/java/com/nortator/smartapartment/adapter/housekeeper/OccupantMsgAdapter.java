/*
 * Lists occupant records, each showing a name, a masked certification number, and an entry count
 * when that count is above zero. getView reuses recycled rows through the ViewHolder stored in the
 * view's tag. It sets or resets every row field on each call, so a recycled row never keeps
 * another occupant's card number or count.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.housekeeper.ApartmentRentorderstay;
import com.nortator.smartapartment.utils.FormatUtils;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.List;

public class OccupantMsgAdapter extends BaseAdapter {

    Context mContext;
    List<ApartmentRentorderstay> mListData;
    LayoutInflater mInflater;
    FormatUtils mTypeConversionUtils;
    ImageUtils2 mImageUtils;


    public OccupantMsgAdapter(Context context, List<ApartmentRentorderstay> listData) {
        mContext = context;
        mListData = listData;
        // This helper and the FormatUtils instance are fetched once per adapter, but getView here
        // uses neither.
        mImageUtils = ImageUtils2.getInstance(context);
        mInflater = LayoutInflater.from(mContext);
        mTypeConversionUtils = FormatUtils.getInstance(context);
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int i) {
        return mListData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_occupant_msg_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        ApartmentRentorderstay info = mListData.get(position);

        holder.tvName.setText(info.name);

        //身份证脱敏处理
        if(!TextUtils.isEmpty(info.certificationnumber)&&info.certificationnumber.length()>15){
            String card_id = info.certificationnumber;
            // Characters 7 to 13 become seven stars and the rest are kept, so the length is
            // unchanged. For example, "ABCDEFGHIJKLMNOPQR" becomes "ABCDEFG*******OPQR".
            String nuw_card_id = card_id.substring(0, 7)+"*******"+card_id.substring(14,card_id.length());
            holder.tvCardId.setText(nuw_card_id);
        }else {
            // Cleared explicitly so a recycled row does not show the previous occupant's number.
            holder.tvCardId.setText("");
        }

        //进入次数有的话再显示
        if(info.intocount>0){
            // A count of 3 shows "进入次数：3次". Zero or a negative count hides the line with GONE,
            // which also removes its space.
            holder.tvEntryTimes.setVisibility(View.VISIBLE);
            holder.tvEntryTimes.setText("进入次数："+info.intocount+"次");
        }else {
            holder.tvEntryTimes.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_card_id)
        TextView tvCardId;
        @Bind(R.id.tv_entry_times)
        TextView tvEntryTimes;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
