/*
 * Shows a list of JSON objects as rows, each with a single text taken from the object's Agency
 * value. getView reuses a recycled row when the list passes one in, reading its ViewHolder back
 * from the view tag. Otherwise it inflates the row layout, binds a new holder to it and stores the
 * holder as the tag, so later reuse skips the view lookup. The list passed to the constructor is
 * kept by reference and decides the row count.
 */
package com.nortator.smartapartment.adapter.me.order;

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

public class WaitReceivedItemAdapter extends BaseAdapter{
    private LayoutInflater mInflater;
    private Context mcontext;
    List<JSONObject> mList;

    public WaitReceivedItemAdapter(Context context,List<JSONObject> mList) {
        mcontext = context;
        this.mList = mList;
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position number itself, not the JSON object stored at that position.
        return  position;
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
            // attachToRoot is false because the list view adds the row itself; parent only
            // supplies layout parameters here.
            convertView = mInflater.inflate(R.layout.list_fragment_waitreceived_item2, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }


        // Reads the Agency key of the object at this position as a string.
        holder.tvcontent.setText(mList.get(position).getString("Agency"));
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tvcontent)
        TextView tvcontent;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this,itemView);
        }
    }

}
