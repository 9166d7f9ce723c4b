/*
 * Lists the strings of an array, one per row, each shown in the row's security text view. The
 * constructor keeps the array by reference, so its length is the row count and a null array fails
 * on the first getCount. getView recycles rows through a ViewHolder stored in the view tag and
 * only inflates a new row when none is passed in.
 */
package com.nortator.smartapartment.adapter.me.security;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.data.PrefsStore;

public class SecurityCenterAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater mInflater;
    String[] ArraySecurity;
    PrefsStore dataManager;

    public SecurityCenterAdapter(Context context, String[] array) {
        ArraySecurity = array;
        mInflater = LayoutInflater.from(context);
        dataManager = PrefsStore.getInstance(context);
    }

    @Override
    public int getCount() {
        return ArraySecurity.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the same string that getView puts in the row at this position.
        return ArraySecurity[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A recycled row already carries its holder in the tag, so no new view lookup is needed.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // parent gives layout parameters only; the list view attaches the row itself.
            convertView = mInflater.inflate(R.layout.list_security_center_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder.mSecurity.setText(ArraySecurity[position]);

        return convertView;
    }


    class ViewHolder {
        @Bind(R.id.security)
        TextView mSecurity;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
