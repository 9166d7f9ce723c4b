/*
 * Shows a grid of facilities, one cell per entry of FacilitiesArray_Normal, each with an icon and
 * a checkbox. Checked state lives in mCheckedStates, keyed by position rather than held in the
 * views, so recycled cells still show the right state. A checked cell shows the icon from
 * FacilitiesArray_Hover at the same index. Each toggle updates that state, reports it to the
 * CheckInterface and then swaps the icon, so setCheckInterface has to be called before the first
 * toggle.
 */
package com.nortator.smartapartment.adapter.housekeeper;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

public class HouseFacilitiesAdapter extends BaseAdapter {

    Context mContext;

    LayoutInflater mInflater;

    /**
     * Holds the drawable ids for unchecked cells. Its length sets the cell count, so
     * FacilitiesArray_Hover needs at least as many entries.
     */
    int[] FacilitiesArray_Normal;
    int[] FacilitiesArray_Hover;

    CheckInterface checkInterface;

    /**
     * Positions that were never toggled read as false, so every cell starts unchecked.
     */
    SparseBooleanArray mCheckedStates = new SparseBooleanArray();

    public HouseFacilitiesAdapter(Context mContext, int[] FacilitiesArray_Normal,int[] FacilitiesArray_Hover) {
        this.mContext = mContext;
        this.FacilitiesArray_Normal = FacilitiesArray_Normal;
        this.FacilitiesArray_Hover = FacilitiesArray_Hover;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return FacilitiesArray_Normal.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the unchecked drawable id, boxed.
        return FacilitiesArray_Normal[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView!=null) {

            holder = (ViewHolder)convertView.getTag();

        } else {

            convertView = mInflater.inflate(R.layout.grid_facilities_item,parent,false);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        }
        // Every bind restores the box and icon from the position's stored state. Later changes are
        // applied by the listener.
        holder.mChoose.setOnCheckedChangeListener(null);
        holder.mChoose.setChecked(mCheckedStates.get(position));
        // For example, with position 2 stored as checked the icon is FacilitiesArray_Hover[2];
        // otherwise it is FacilitiesArray_Normal[2].
        holder.mLogo.setImageResource(mCheckedStates.get(position) ? FacilitiesArray_Hover[position] : FacilitiesArray_Normal[position]);

        holder.mChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The state is stored first, so later binds of this position restore what the user
                // chose.
                mCheckedStates.put(position, isChecked);
                checkInterface.onCheck(isChecked, position, holder.mChoose);
                if (isChecked) {
                    holder.mLogo.setImageResource(FacilitiesArray_Hover[position]);
                } else {
                    holder.mLogo.setImageResource(FacilitiesArray_Normal[position]);
                }
            }
        });

        return convertView;
    }

    /**
     * Receives each user toggle with its new state, the cell position and the checkbox.
     */
    public interface CheckInterface {
        void onCheck(boolean isChecked, int position, CheckBox mChoose);
    }

    static class ViewHolder {

        @Bind(R.id.logo)
        ImageView mLogo;
        @Bind(R.id.choose)
        CheckBox mChoose;

        public ViewHolder(View view) {

            ButterKnife.bind(this, view);

        }
    }
}
