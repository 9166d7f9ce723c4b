/*
 * Shows an array of ints as a list of images, one per row, each int passed on as a drawable
 * resource id. The array is kept by reference and its length is the row count. getView reuses a
 * recycled row through the ViewHolder kept in its tag, or inflates and binds a new one when none
 * is given.
 */
package com.nortator.smartapartment.adapter.me.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class ShareAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater mInflater;
    int[] mShare;

    public ShareAdapter(Context context, int[] share) {
        mContext = context;
        mShare = share;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mShare.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the resource id at this position, boxed as an Integer.
        return mShare[position];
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
            // The list view attaches the row itself, so attachToRoot is false.
            convertView = mInflater.inflate(R.layout.share_platform_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Each entry is taken as a drawable resource id for the logo image.
        holder.mLogo.setImageResource(mShare[position]);

        return convertView;
    }

    class ViewHolder {

        @Bind(R.id.logo)
        ImageView mLogo;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
