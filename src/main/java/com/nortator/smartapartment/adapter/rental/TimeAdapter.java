package com.nortator.smartapartment.adapter.rental;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.rental.DayTimeEntity;
import com.nortator.smartapartment.entity.rental.UpdataCalendar;
import com.nortator.smartapartment.utils.DayTimeHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The twelve months of one year row in the month picker. Status 100 is a month that can't be
 * picked, 101 one that can. The first click picks the start month in DayTimeHolder, a later one on
 * or after it the end month, one before it a new start; each click posts UpdataCalendar so the
 * picker redraws the rows.
 */
public class TimeAdapter extends RecyclerView.Adapter<DayTimeViewHolder> {
    private List<DayTimeEntity> months;
    private Context context;

    public TimeAdapter(List<DayTimeEntity> months, Context context) {
        this.months = months;
        this.context = context;
    }

    @Override
    public DayTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_selectday, parent, false);
        return new DayTimeViewHolder(view);
    }

    private static int key(DayTimeEntity entity) {
        return entity.getYear() * 12 + entity.getMonth();
    }

    @Override
    public void onBindViewHolder(DayTimeViewHolder holder, int position) {
        final DayTimeEntity entity = months.get(position);
        holder.select_txt_day.setText(entity.getMonth() + "月");
        holder.select_txt_days.setText("");
        holder.select_ly_day.setEnabled(entity.getStatus() != 100);
        holder.select_txt_day.setTextColor(Color.parseColor(entity.getStatus() == 100 ? "#AAAAAA" : "#000000"));
        holder.select_ly_day.setBackgroundResource(R.color.white);
        DayTimeEntity start = DayTimeHolder.startDayTime;
        DayTimeEntity end = DayTimeHolder.endDayTime;
        if (start.getYear() > 0 && key(entity) == key(start)) {
            holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_start);
            holder.select_txt_days.setText("入住");
        } else if (end.getYear() > 0 && key(entity) == key(end)) {
            holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_stop);
            holder.select_txt_days.setText("离开");
        } else if (start.getYear() > 0 && end.getYear() > 0 && key(entity) > key(start) && key(entity) < key(end)) {
            holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_stop);
        }
        holder.select_ly_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DayTimeEntity start = DayTimeHolder.startDayTime;
                DayTimeEntity end = DayTimeHolder.endDayTime;
                if (start.getYear() > 0 && end.getYear() == -1 && key(entity) >= key(start)) {
                    end.setYear(entity.getYear());
                    end.setMonth(entity.getMonth());
                } else {
                    start.setYear(entity.getYear());
                    start.setMonth(entity.getMonth());
                    end.setYear(-1);
                    end.setMonth(-1);
                }
                EventBus.getDefault().post(new UpdataCalendar());
            }
        });
    }

    @Override
    public int getItemCount() {
        return months != null ? months.size() : 0;
    }
}
