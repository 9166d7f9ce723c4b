/*
 * Shows contacts grouped by letter, each row giving name and phone, with a letter header shown
 * only on the first row of its group. The SectionIndexer methods do the grouping.
 * getSectionForPosition turns a row's first SortLetters character into an int.
 * getPositionForSection scans for the first row whose uppercased first character equals that int.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.user.ContactBean;

import java.util.List;

public class MobileAdapter extends BaseAdapter implements SectionIndexer {

    private Context mContext;
    List<ContactBean> mDataList;
    LayoutInflater mInflater;

    public MobileAdapter(Context mContext, List<ContactBean> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the reference rather than copying, so the adapter now shares the passed list.
     */
    public void updateListView(List<ContactBean> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    public String getName(int position) {
        return mDataList.get(position).displayName;
    }

    public String getPhone(int position) {
        return mDataList.get(position).phoneNum;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        ContactBean contactBean = mDataList.get(i);

        if (null == view) {
            view = mInflater.inflate(R.layout.list_mobile_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A row is a header row when it is the first row of its section. For rows "A", "A", "B",
        // the letter shows on rows 0 and 2 only.
        int section = getSectionForPosition(i);
        if (i == getPositionForSection(section)) {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(contactBean.SortLetters);
        } else {
            holder.tvTitle.setVisibility(View.GONE);
        }
        holder.tvName.setText(contactBean.displayName);
        holder.tvPhone.setText(contactBean.phoneNum);
        return view;
    }

    @Override
    public Object[] getSections() {
        // Returns null, so no section labels are offered to an index.
        return null;
    }


    @Override
    public int getPositionForSection(int section) {
        // Scans from the top so the first match wins. It returns -1 when no row matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mDataList.get(i).SortLetters;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The char widens to its code, so 'A' gives 65; an empty SortLetters would throw here.
        return mDataList.get(position).SortLetters.charAt(0);
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     */
    private String getAlpha(String str) {
        // For example, "  bob" gives "B" and "7up" gives "#". A blank string makes substring
        // throw.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }


    static class ViewHolder {
        @Bind(R.id.catalog)
        TextView tvTitle;
        @Bind(R.id.name)
        TextView tvName;
        @Bind(R.id.phone)
        TextView tvPhone;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
