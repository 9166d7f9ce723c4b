/*
 * Shows house equipment as checkboxes that are always ticked and cannot be clicked, labelled with
 * each HouseEquipmentInfo's SupportingType. The list is kept by reference and read on every bind.
 * Row views are recycled through a holder stored in each view's tag.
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
import com.nortator.smartapartment.entity.rental.HouseEquipmentInfo;

import java.util.List;

public  class HouseEquipmentsAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater mInflater;
    List<HouseEquipmentInfo> mHouseEquipmentList;


    public HouseEquipmentsAdapter(Context context, List<HouseEquipmentInfo> mHouseEquipmentList) {
        this.mContext = context;
        this.mHouseEquipmentList = mHouseEquipmentList;
        mInflater=LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mHouseEquipmentList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHouseEquipmentList.get(position);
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
            // A reused row already carries its holder in the tag, so the CheckBox is looked up
            // only once per inflated view.
            holder= (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.grid_rental_facilities_item, parent, false);
            holder= new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.mName.setText(mHouseEquipmentList.get(position).SupportingType);
        // Clicking is turned off and the box is forced checked on every bind, so recycled rows
        // never show a stale state.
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
