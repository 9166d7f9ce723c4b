/*
 * Shows a list of equipment names as checkboxes that are always ticked and cannot be clicked, one
 * row per string in the list. The list is kept by reference, so rows show whatever the caller's
 * list holds when each row is drawn. Row views are recycled through a holder stored in each view's
 * tag.
 */
package com.nortator.smartapartment.adapter.rental;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

import java.util.List;

public class DetailEquipmentsAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater mInflater;
    List<String> mEquipment;


    public DetailEquipmentsAdapter(Context context, List<String> mEquipment) {
        this.mContext = context;
        this.mEquipment = mEquipment;
        mInflater=LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mEquipment.size();
    }

    @Override
    public Object getItem(int position) {
        return mEquipment.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids do not stay stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView!=null) {
            // A reused row already carries the holder set when it was first inflated, so the
            // CheckBox lookup runs only once per inflated view.
            holder= (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.grid_rental_facilities_item, parent, false);
            holder= new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.mName.setText(mEquipment.get(position));
        // Clicking is turned off and the box is forced checked on every bind, so a recycled row
        // never keeps another item's state.
        holder.mName.setClickable(false);
        holder.mName.setChecked(true);
        return convertView;
    }

    static class ViewHolder{
        @Bind(R.id.name) CheckBox mName;


        public ViewHolder(View view){
            ButterKnife.bind(this,view);

        }
    }
}
