/*
 * Lists Baidu map POI search results, with each row showing only the PoiInfo's address. The
 * adapter mutates the caller's list directly: addAll appends, and replaceAll swaps the contents.
 * Both notify the ListView so it redraws. getItem returns the typed PoiInfo, so the selected
 * result can be read without a cast.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;
import com.nortator.smartapartment.R;

import java.util.List;

public class MapResultAdapter extends BaseAdapter {
    Context mContext;
    List<PoiInfo> mListData;
    LayoutInflater mInflater;

    public MapResultAdapter(Context context, List<PoiInfo> listData) {
        mContext = context;
        mListData = listData;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * A null argument adds nothing but still triggers a redraw.
     */
    public void addAll(List<PoiInfo> listData) {
        if (listData != null) {
            mListData.addAll(listData);
        }
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored, so the previous results stay on screen.
     */
    public void replaceAll(List<PoiInfo> listData) {
        if (listData != null) {
            CleanData();
            mListData.addAll(listData);
            notifyDataSetChanged();
        }
    }

    /**
     * Does not notify, so the list shows stale rows until notifyDataSetChanged runs.
     */
    public void CleanData() {
        mListData.clear();
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public PoiInfo getItem(int i) {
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
            convertView = mInflater.inflate(R.layout.list_search_map_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        PoiInfo item = mListData.get(position);
        holder.mAddress.setText(item.address);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.address)
        TextView mAddress;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
