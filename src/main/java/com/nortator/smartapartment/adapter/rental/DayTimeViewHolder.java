/*
 * Holds the three views of one day cell, looked up once by id so DayTimeAdapter can set their
 * text, colour, background and enabled state on each bind without searching the layout again.
 */
package com.nortator.smartapartment.adapter.rental;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortator.smartapartment.R;

public class DayTimeViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout select_ly_day;//日程按钮布局
    public TextView select_txt_day;//日程按钮文本
    public TextView select_txt_days;//入住，离开按钮文本

    public DayTimeViewHolder(View itemView) {
        super(itemView);
        select_ly_day = (RelativeLayout) itemView.findViewById(R.id.select_ly_day);
        select_txt_day = (TextView) itemView.findViewById(R.id.select_txt_day);
        select_txt_days = (TextView) itemView.findViewById(R.id.select_txt_days);
    }
}
