package com.nortator.smartapartment.adapter.me.become;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.me.become.CleanBecomeInfo;

import java.util.List;

public class CleanFunctionAdapter extends BaseAdapter {

    Context mContext;
    /**
     * Titles. Their count is the row count that getCount reports.
     */
    List<String>      mListData;
    /**
     * Per-row state, read by the same index as the title. It needs at least as many entries as
     * mListData.
     */
    List<CleanBecomeInfo> mCleanInfo;
    LayoutInflater              mInflater;

    public CleanFunctionAdapter(Context context,List<String> data,List<CleanBecomeInfo> info){
        mContext = context;
        mListData = data;
        mCleanInfo = info;
        mInflater = LayoutInflater.from(context);

    }

    public void addAll(List<String> data,List<CleanBecomeInfo> info){
        // Both lists must be non-null to be appended, which keeps their lengths matched. The
        // refresh is requested either way.
        if(data != null&&info!=null) {
            mListData.addAll(data);
            mCleanInfo.addAll(info);
        }
        notifyDataSetChanged();
    }

    /**
     * 清除数据重新加载
     * @param data,info
     */
    public void replaceAll(List<String> data,List<CleanBecomeInfo> info){

        // Only when both lists are non-null are the old rows replaced and a refresh issued.
        if(data != null && info != null) {
            CleanData();
            mListData.addAll(data);
            mCleanInfo.addAll(info);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the held list itself, so changes made by the caller show up in later getView calls.
     */
    public List<CleanBecomeInfo> getData(){
        return mCleanInfo;
    }

    /**
     * Clears both lists without refreshing. replaceAll notifies after refilling.
     */
    public void CleanData(){
        mListData.clear();
        mCleanInfo.clear();
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives only the title. The status object is reached through getData.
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
            convertView = mInflater.inflate(R.layout.grid_landlord_function_item, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        }
        String title = mListData.get(position);
        CleanBecomeInfo info = mCleanInfo.get(position);

        holder.mTitle.setText(title);
        // Rows are told apart by position alone, so the title order must follow this sequence.
        // Rows beyond 4 get only their title set.
        if(position==0){
            // The flag is compared against the string "1". Null or any other value shows the unset
            // logo and label and hides the status icon.
            if(info.phonestatus != null&&info.phonestatus.equals("1")) {
                holder.mLogo.setImageResource(R.mipmap.landlord_mobile_h);
                // Masks the number, keeping the first and last three characters; for example
                // "13812345678" becomes "+86 138*****678". Numbers shorter than 11 characters show
                // only the fixed mask.
                if(info.phone.length() >= 11) {
                    holder.mContent.setText("+86 " + info.phone.substring(0, 3) + "*****"
                            + info.phone.substring(info.phone.length() - 3, info.phone.length()));
                }else{
                    holder.mContent.setText("+86 *********");
                }
                holder.mStatus.setVisibility(View.VISIBLE);
            }else{
                holder.mLogo.setImageResource(R.mipmap.landlord_mobile_n);
                holder.mContent.setText("未添加");
                holder.mStatus.setVisibility(View.GONE);
            }

        }else if(position==1){

            if(info.logostatus != null&&info.logostatus.equals("1")){
                holder.mLogo.setImageResource(R.mipmap.landlord_head_h);
                holder.mContent.setText("已上传");
                holder.mStatus.setVisibility(View.VISIBLE);
            }else {
                holder.mLogo.setImageResource(R.mipmap.landlord_head_n);
                holder.mContent.setText("未上传");
                holder.mStatus.setVisibility(View.GONE);
            }
        }else if(position==2){

            if(info.ustatus != null&&info.ustatus.equals("1")){
                // Review status picks the label only when ustatus is "1": 0 is pending with no
                // icon, 1 is verified with the status icon shown, and 2 is rejected. Any other
                // status sets nothing here.
                switch (info.status){
                    case 0:
                        holder.mLogo.setImageResource(R.mipmap.real_name_n);
                        holder.mContent.setText("待审核");
                        holder.mStatus.setVisibility(View.GONE);
                        break;
                    case 1:
                        holder.mLogo.setImageResource(R.mipmap.real_name_h);
                        holder.mContent.setText("已认证");
                        holder.mStatus.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        holder.mLogo.setImageResource(R.mipmap.real_name_n);
                        holder.mContent.setText("审核不通过");
                        holder.mStatus.setVisibility(View.GONE);
                        break;
                }

            }else {
                holder.mLogo.setImageResource(R.mipmap.real_name_n);
                holder.mContent.setText("未认证");
                holder.mStatus.setVisibility(View.GONE);
            }
        }else if(position==3){

            if(info.addressstatus != null&&info.addressstatus.equals("1")){
                holder.mLogo.setImageResource(R.drawable.my_icon_location);
                holder.mContent.setText("已添加");
                holder.mStatus.setVisibility(View.VISIBLE);
            }else {
                holder.mLogo.setImageResource(R.drawable.my_icon_location_pre);
                holder.mContent.setText("未添加");
                holder.mStatus.setVisibility(View.GONE);
            }
        }else if(position==4){


            if(info.introducestatus != null&&info.introducestatus.equals("1")){
                holder.mLogo.setImageResource(R.mipmap.become_clean_hover);
                holder.mContent.setText("已添加");
                holder.mStatus.setVisibility(View.VISIBLE);
            }else {
                holder.mStatus.setVisibility(View.GONE);
                holder.mLogo.setImageResource(R.mipmap.become_clean_normal);
                holder.mContent.setText("未添加");

            }
        }


        return convertView;
    }

    /**
     * Holds the cell's views so recycled cells skip the id lookups. The constructor binds them
     * through ButterKnife.
     */
    static class ViewHolder {

        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.content)
        TextView mContent;
        @Bind(R.id.logo)
        ImageView mLogo;
        @Bind(R.id.status)
        ImageView mStatus;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }

    }

}
