/*
 * Shows a grid of facility toggles, one CheckBox per drawable id in the normal array, and
 * remembers each position's checked state while rows are recycled. getView sets the normal
 * background and restores the stored state. It then installs a listener that records each new
 * state and forwards it to the OnCheck callback. A callback must be set with setOnCheck before the
 * user toggles any box.
 */
package com.nortator.smartapartment.adapter.rental;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.util.SparseBooleanArray;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

/**
 * 房屋设施选择界面适配器
 *
 */
public class SearchFacilitiesAdapter extends BaseAdapter {

    int[] FacilitiesArray_Normal;
    int[] FacilitiesArray_Hover;
    LayoutInflater mInflater;
    Context mContext;
    public OnCheck mOnCheck; // 选中按钮回调
    /**
     * Checked flag per position; a position that was never toggled reads as false.
     */
    private final SparseBooleanArray mCheckedStates = new SparseBooleanArray();

    public interface OnCheck {

        public abstract void check(CheckBox btn, int position, boolean b);
    }

    public void setOnCheck(OnCheck onCheck) {
        this.mOnCheck = onCheck;
    }

    public SearchFacilitiesAdapter(Context context, int[] array_Normal, int[] array_Hover) {
        mContext = context;
        FacilitiesArray_Normal = array_Normal;
        FacilitiesArray_Hover = array_Hover;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count follows the length of the normal array, so an empty array gives an empty
        // grid.
        return FacilitiesArray_Normal.length;
    }

    @Override
    public Object getItem(int position) {
        return FacilitiesArray_Normal[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.grid_yellow_facilities_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder.mChoose.setBackgroundResource(FacilitiesArray_Normal[position]);
        // Detaches the listener from the row's previous position before setChecked. Without this,
        // restoring the state would record it under the old position and fire the callback.
        viewHolder.mChoose.setOnCheckedChangeListener(null);
        viewHolder.mChoose.setChecked(mCheckedStates.get(position));

        final ViewHolder holder = viewHolder;
        viewHolder.mChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
            // Stores the state first, so a later rebind of this position restores it, and then
            // informs mOnCheck, which must not be null.
            mCheckedStates.put(position, isChecked);
            mOnCheck.check(holder.mChoose, position, isChecked);
            }
        });
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.choose)
        CheckBox mChoose;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
