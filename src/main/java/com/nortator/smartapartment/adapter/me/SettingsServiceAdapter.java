/*
 * Shows question-and-answer entries as list rows, with each entry's query as the title and its
 * answer as the content. The list passed in is kept by reference, so getCount and getView read
 * whatever it holds at the time of the call. Each inflated row stores its ViewHolder as a tag, so
 * a recycled row skips both inflation and the view lookup.
 */
package com.nortator.smartapartment.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.me.ServiceObject;
import com.nortator.smartapartment.utils.FormatUtils;
import com.nortator.smartapartment.utils.ImageUtils2;

import java.util.List;

public class SettingsServiceAdapter extends BaseAdapter {
    List<ServiceObject> mList;
    LayoutInflater mInflater;
    ImageUtils2 mImageUtils;
    private Context mContext;
    FormatUtils mTypeUtils;

    public SettingsServiceAdapter(Context context, List<ServiceObject> mList) {
        this.mContext = context;
        this.mList = mList;
        this.mInflater = LayoutInflater.from(context);

        mTypeUtils = FormatUtils.getInstance(mContext);
        mImageUtils = ImageUtils2.getInstance(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids do not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled convertView already carries the holder that was tagged onto it when it was
        // first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Passing false for attachToRoot lets the ListView attach the row itself while the
            // parent's layout params still apply.
            convertView = mInflater.inflate(R.layout.list_setting_service_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Both text fields are written on every call, so a recycled row never keeps the previous
        // entry's text.
        holder.tvTitle.setText(mList.get(position).query);
        holder.tvContent.setText(mList.get(position).answer);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.title)
        TextView tvTitle;
        @Bind(R.id.content)
        TextView tvContent;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
