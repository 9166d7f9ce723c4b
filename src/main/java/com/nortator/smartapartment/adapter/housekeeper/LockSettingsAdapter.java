/*
 * Fills a fixed menu of lock settings from two parallel arrays, which give each row an image
 * resource id and a title. The count comes from the image array alone. The title array must
 * therefore be at least as long, or getView throws ArrayIndexOutOfBoundsException. Both arrays are
 * held by reference.
 */
package com.nortator.smartapartment.adapter.housekeeper;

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

public class LockSettingsAdapter extends BaseAdapter {

    Context mContext;
    int[] ImgArray;
    String[] StringArray;
    LayoutInflater mInflater;

    public LockSettingsAdapter(Context context, int[] imgs, String[] strings) {
        mContext = context;
        ImgArray = imgs;
        StringArray = strings;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return ImgArray.length;
    }

    @Override
    public Object getItem(int index) {
        // Returns the row's image resource id, boxed as an Integer.
        return ImgArray[index];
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
            convertView = mInflater.inflate(R.layout.list_lock_settings_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }


        // Only rows 2, 4 and 5 show the top line, based on position. Reordering or shortening the
        // arrays moves which settings get it, and with fewer than six rows some of these positions
        // never appear.
        if (position == 2 || position == 4 || position == 5) {
            holder.txt_top_line.setVisibility(View.VISIBLE);
        } else {
            holder.txt_top_line.setVisibility(View.GONE);
        }
        // Index position must be valid in both arrays, so they are expected to line up entry for
        // entry.
        holder.mTitle.setText(StringArray[position]);
        holder.mLogo.setImageResource(ImgArray[position]);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.logo)
        ImageView mLogo;
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.txt_top_line)
        TextView txt_top_line;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
