/*
 * Shows facility names as checkboxes in two modes. With istype 1, every box is checked and locked.
 * Otherwise boxes start unchecked, and boxes whose name appears in mHouseEquipmentInfo start
 * checked. User changes are then kept per position in mCheckedState and reported through
 * ChooseType with the row's trimmed text. The listener is removed before a recycled row's state is
 * set, so only real user changes reach mCheckedState and the callback.
 */
package com.nortator.smartapartment.adapter.rental;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;

import java.util.List;

public class RentalFacilitiesAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    Context mContext;
    List<String> mListData;
    public ChooseType mChooseType;
    List<String> mHouseEquipmentInfo;
    /**
     * A value of 1 locks every box checked. Any other value, including the 0 left by the second
     * constructor, makes the boxes clickable.
     */
    private int istype;
    /**
     * Keys are row positions. Only positions the user has toggled are present, and their values
     * override the preset check when the row is drawn again.
     */
    private final SparseBooleanArray mCheckedState = new SparseBooleanArray();

    public RentalFacilitiesAdapter(Context context, List<String> listData, int istype) {
        try {
            this.mContext = context;
            this.mListData = listData;
            this.mInflater = LayoutInflater.from(context);
            this.istype = istype;//1.为有 0 为没有
        } catch (Exception e) {

        }
    }

    public RentalFacilitiesAdapter(Context context, List<String> listData, List<String> houseEquipmentInfo) {
        this.mContext = context;
        this.mListData = listData;
        this.mHouseEquipmentInfo = houseEquipmentInfo;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Must be set before a user toggles a box in clickable mode, because the listener calls
     * mChooseType without a null check.
     */
    public void setChooseType(ChooseType chooseType) {
        mChooseType = chooseType;
    }

    public interface ChooseType {
        void chooseType(boolean type, String content);
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.grid_rental_facilities_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // The listener must come off first. Otherwise the setChecked calls below would fire the
        // listener left from the row's previous position and record that position's state and
        // callback.
        holder.mName.setOnCheckedChangeListener(null);
        if (istype == 1) {
            holder.mName.setChecked(true);
            holder.mName.setClickable(false);
        } else {
            holder.mName.setChecked(false);
            holder.mName.setClickable(true);
        }

        // Names that start with 房间 are shown as 房间 with 床/衣柜 on a second line. substring(0, 2)
        // needs at least two characters, so a shorter name throws StringIndexOutOfBoundsException.
        if (mListData.get(position).substring(0, 2).equals("房间")) {
            holder.mName.setText("房间\n床/衣柜");
        } else {
            holder.mName.setText(mListData.get(position));
        }

        if (mHouseEquipmentInfo != null) {
            // Linear scan over the preset names. A match only ever checks the box and never
            // unchecks it.
            for (int i = 0; i < mHouseEquipmentInfo.size(); i++) {
                if (mListData.get(position).equals(mHouseEquipmentInfo.get(i))) {
                    holder.mName.setChecked(true);
                }
            }
        }
        // Saved user state is applied last so it wins over the preset match; e.g. a preset item
        // the user unchecked stays unchecked after scrolling away and back.
        if (istype != 1 && mCheckedState.indexOfKey(position) >= 0) {
            holder.mName.setChecked(mCheckedState.get(position));
        }

        holder.mName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (istype != 1) {
                    mCheckedState.put(position, isChecked);
                    // The reported text is the shown label, so a 房间 entry reports "房间\n床/衣柜"
                    // rather than its list string; trim does not remove the inner newline.
                    mChooseType.chooseType(isChecked, holder.mName.getText().toString().trim());
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.name)
        CheckBox mName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
