/*
 * Lists history entries held as JSON objects, showing each one's "content" string in a single
 * TextView, with rows recycled through a ViewHolder stored in each row's tag. addAll appends and
 * replaceAll swaps the whole contents. Both change the list given to the constructor in place, so
 * the caller's list and the adapter's data stay the same object.
 */
package com.nortator.smartapartment.adapter.housekeeper.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    private Context mContext;
    private List<JSONObject> mDataList;
    LayoutInflater mInflater;

    public HistoryAdapter(Context mContext, List<JSONObject> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * A null list adds nothing but still triggers a refresh.
     */
    public void addAll(List<JSONObject> mList) {
        if (null != mList) {
            mDataList.addAll(mList);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike addAll, a null list leaves both the data and the view untouched.
     */
    public void replaceAll(List<JSONObject> mList) {
        if (mList != null) {
            CleanData();
            mDataList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears without notifying, so a caller other than replaceAll must refresh the view itself.
     */
    public void CleanData() {
        mDataList.clear();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * Returns the full text, not the shortened form that getView may display.
     */
    public String getContent(int position) {
        return mDataList.get(position).getString("content");
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_history_text_item, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Text longer than 10 characters is cut to its first 7 plus "...", so a 12-character entry
        // shows as 10 characters. Text of exactly 10 characters shows whole. A missing "content"
        // key makes getString return null and length() throw.
        if (mDataList.get(i).getString("content").length() > 10) {
            holder.tvHot.setText(mDataList.get(i).getString("content").substring(0, 7) + "...");
        } else {
            holder.tvHot.setText(mDataList.get(i).getString("content"));
        }


        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvhot)
        TextView tvHot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
