/*
 * Fills a ListView with cities and shows a letter header above the first city of each group that
 * shares a SortLetters initial. For each row, getView asks getSectionForPosition for the row's
 * section, which is the first SortLetters character as an int. It feeds that into
 * getPositionForSection, which scans from the top for the first city with the same initial, and
 * the header is shown only when that scan lands on the current row. The list passed in is held by
 * reference, and headers mark groups correctly only when cities with the same initial sit next to
 * each other.
 */
package com.nortator.smartapartment.adapter.housekeeper;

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
import com.nortator.smartapartment.entity.housekeeper.LocationCityInfo;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.List;

public class LocationCityAdapter extends BaseAdapter implements SectionIndexer {

    Context mContext;
    List<LocationCityInfo> mListData;
    LayoutInflater mInflater;
    ImageUtils2 mImageUtils;


    public LocationCityAdapter(Context context, List<LocationCityInfo> listData) {
        mContext = context;
        mListData = listData;

        mInflater = LayoutInflater.from(mContext);
        // Held but not used by any method shown here.
        mImageUtils = ImageUtils2.getInstance(context);
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public LocationCityInfo getItem(int position) {
        return mListData.get(position);
    }

    public LocationCityInfo getCity(int position){
        return getItem(position);
    }

    /**
     * Goes through getItem, so an out-of-range position throws just as getItem does.
     */
    public String getCityCode(int position){
        return getCity(position).CityCode;
    }

    public String getCityName(int position) {
        return mListData.get(position).Name;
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
            convertView = mInflater.inflate(R.layout.list_location_city_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder.mCityName.setText(mListData.get(position).Name);
        // Example: with SortLetters "A", "B", "B", position 2 has section 'B' (66). The scan stops
        // at position 1, which differs from 2, so the header is hidden. Position 1 matches itself
        // and shows "B".
        int nPosition = getPositionForSection(getSectionForPosition(position));
        if (position == nPosition) {
            holder.mCataLog.setVisibility(View.VISIBLE);
            holder.mCataLog.setText(mListData.get(position).SortLetters);
        } else {
            // Must be reset on every call, because a recycled row may still show a header from the
            // city it held before.
            holder.mCataLog.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public Object[] getSections() {
        // No section labels are offered, so this adapter's indexer supplies positions only, not a
        // label array.
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // This is a linear scan on every call, so each getView costs time that grows with list
        // length. It returns -1 when no city matches. Every city needs a non-empty SortLetters, or
        // charAt(0) throws.
        for (int position = 0; position < getCount(); position++) {
            char firstChar = mListData.get(position).SortLetters.toUpperCase().charAt(0);
            if (firstChar == section) {
                return position;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return mListData.get(position).SortLetters.charAt(0);
    }

    /**
     * Trims the string and upper-cases its first character. It returns that letter for A to Z and
     * "#" for anything else. For example, " beijing" gives "B" and "9x" gives "#". A string that
     * is empty after trimming throws at substring.
     */
    private String getAlpha(String pinyin) {
        String alpha = pinyin.trim().substring(0, 1).toUpperCase();
        if (alpha.matches("[A-Z]")) {
            return alpha;
        } else {
            return "#";
        }
    }

    /**
     * Stored in the row's tag, so a recycled row skips the view lookups.
     */
    class ViewHolder {
        @Bind(R.id.city_name)
        TextView mCityName;
        @Bind(R.id.catalog)
        TextView mCataLog;
        @Bind(R.id.logo_line)
        View mLogoLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
