/*
 * Shows integral records in an ExpandableListView, one group per IntegralDetailed month and one
 * child per IntegralExpInfo in that month's ExpInfoList. Group rows show the month number and an
 * arrow whose image follows the expanded state. Child rows split the log time into day and time,
 * sign the amount by IncomePayout and shorten the remark. Both row kinds recycle views through
 * ButterKnife-bound holders stored as view tags.
 */
package com.nortator.smartapartment.adapter.me.integral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.me.integral.IntegralDetailed;
import com.nortator.smartapartment.entity.me.integral.IntegralExpInfo;

import java.util.List;

public class IntegralDetailedAdapter extends BaseExpandableListAdapter {
    private LayoutInflater mInflater;
    Context mContext;
    List<IntegralDetailed> mIntegralDetailed;

    public IntegralDetailedAdapter(Context mContext, List<IntegralDetailed> mIntegralDetailed) {
        this.mContext = mContext;
        this.mIntegralDetailed = mIntegralDetailed;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getGroupCount() {
        return mIntegralDetailed.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // ExpInfoList must be non-null for every group, or counting children throws.
        return mIntegralDetailed.get(groupPosition).ExpInfoList.size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return mIntegralDetailed.get(groupPosition).Month;
    }

    @Override
    public IntegralExpInfo getChild(int groupPosition, int childPosition) {
        return mIntegralDetailed.get(groupPosition).ExpInfoList.get(childPosition);
    }

    /**
     * Group and child ids are all 0 and hasStableIds reports false, so the list cannot tell items
     * apart by id.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder holder;
        if (convertView != null) {
            holder = (ParentViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_integral_expandlv_itemone, parent, false);
            holder = new ParentViewHolder(convertView);
            convertView.setTag(holder);
        }

        String month = mIntegralDetailed.get(groupPosition).Month;

        // Drops the first four characters, so a Month shaped like yyyyMM keeps its MM followed by
        // the month character; a Month shorter than four characters throws.
        holder.mMonths.setText(month.substring(4,month.length())+"月");
        if (isExpanded) {
            //展开时的指示箭头
            holder.mArrow.setImageResource(R.mipmap.set_0202);
        } else {
            //收起时的指示箭头
            holder.mArrow.setImageResource(R.mipmap.set_0201);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView != null) {
            holder = (ChildViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_integral_expandlv_itemtwo, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        }
        // For a value shaped like yyyy-MM-dd HH:mm:ss, characters 8 and 9 are the day and
        // everything after the first space is the time of day; a string shorter than ten
        // characters throws.
        String dateTime = getChild(groupPosition, childPosition).LogTime.DateTime;

        String day = dateTime.substring(8, 10)+"日";
        String hours = dateTime.substring(dateTime.indexOf(" ") + 1, dateTime.length());
        holder.integralDay.setText(day);
        holder.integralHours.setText(hours);

        // Only IncomePayout 1 counts as income with a plus sign; every other value is shown as a
        // payout with a minus sign.
        if(getChild(groupPosition, childPosition).IncomePayout==1){
            holder.mMoney.setText("+" + getChild(groupPosition, childPosition).ExpNum);
            holder.mExpenses.setText("收入");
        }else {
            holder.mMoney.setText("-" + String.valueOf(getChild(groupPosition, childPosition).ExpNum));
            holder.mExpenses.setText("支出");
        }


        // Vertical bars become hyphens. With a full-width colon the text is cut two characters
        // before it: "ab|cd：x" becomes "ab-cd：x", the colon sits at index 5 and "ab-" is shown; a
        // colon at index 0 or 1 gives a negative end and throws.
        String detai = getChild(groupPosition, childPosition).Remark.replace("|", "-");
        if (detai.indexOf("：")!=-1){

            holder.mDetail.setText(detai.substring(0,detai.indexOf("：")-2));
        }else {

            holder.mDetail.setText(detai);
        }


        return convertView;
    }

    /**
     * Returning false means child rows do not react to clicks or selection.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    static class ParentViewHolder {
        @Bind(R.id.months)
        TextView mMonths;
        @Bind(R.id.arrow)
        ImageView mArrow;

        public ParentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


    static class ChildViewHolder {
        @Bind(R.id.integralDay)
        TextView integralDay;
        @Bind(R.id.integralHours)
        TextView integralHours;
        @Bind(R.id.detail)
        TextView mDetail;
        @Bind(R.id.expenses)
        TextView mExpenses;
        @Bind(R.id.money)
        TextView mMoney;

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
