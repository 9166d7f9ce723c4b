/*
 * Binds a list of month entities to the day-picker item layout and keeps the range selection in
 * the static DayTimeHolder entities shared with other pickers. Each tap changes those entities in
 * place and posts UpdataCalendar, but it does not refresh the adapter itself. Each bind reads the
 * holder again to choose the start, end, between or plain look.
 */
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

import java.util.ArrayList;

/**
 * The months of one year in the month picker (status 100: past, can't be picked). As with the
 * days of DayTimeAdapter, the first tap picks the start month and a later or equal month the
 * end, both kept in DayTimeHolder; an earlier month starts again. Each tap posts UpdataCalendar.
 */
public class TimeAdapter extends RecyclerView.Adapter<DayTimeViewHolder> {

    private final ArrayList<DayTimeEntity> months;
    private final Context context;

    public TimeAdapter(ArrayList<DayTimeEntity> months, Context context) {
        this.months = months;
        this.context = context;
    }

    @Override
    public DayTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayTimeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_selectday, parent, false));
    }

    /**
     * Gives one ordered number per month across years: month 12 of year Y is Y*12 + 12, below
     * month 1 of Y + 1, which is Y*12 + 13.
     */
    private static int key(DayTimeEntity entity) {
        return entity.getYear() * 12 + entity.getMonth();
    }

    @Override
    public void onBindViewHolder(DayTimeViewHolder holder, int position) {
        final DayTimeEntity entity = months.get(position);
        boolean past = entity.getStatus() == 100;
        holder.select_txt_day.setText(entity.getMonth() + "月");
        holder.select_txt_days.setText("");
        // A past month is disabled, so the click listener set below gets no taps from it.
        holder.select_ly_day.setEnabled(!past);
        holder.select_txt_day.setTextColor(Color.parseColor(past ? "#AAAAAA" : "#000000"));
        holder.select_ly_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DayTimeEntity start = DayTimeHolder.startDayTime;
                DayTimeEntity end = DayTimeHolder.endDayTime;
                // A start year above 0 means a start is set, and an end year of -1 means no end
                // yet; a month equal to or later than the start becomes the end. Anything else,
                // including a tap when a full range exists, restarts the range at this month. The
                // tap handler expects both holder entities to be non-null.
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
        DayTimeEntity start = DayTimeHolder.startDayTime;
        DayTimeEntity end = DayTimeHolder.endDayTime;
        // Unlike the tap handler, the bind checks the holder entities for null before reading
        // them.
        boolean isStart = start != null && key(start) == key(entity);
        boolean isEnd = end != null && end.getYear() > 0 && key(end) == key(entity);
        // Start and end in the same month show one combined background with no label.
        if (isStart && isEnd) {
            holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_startstop);
        } else if (isStart) {
            holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_start);
            holder.select_txt_days.setText("开始");
        } else if (isEnd) {
            holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_stop);
            holder.select_txt_days.setText("结束");
        } else if (start != null && end != null && end.getYear() > 0 && key(entity) > key(start) && key(entity) < key(end)) {
            holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_stop);
        } else {
            holder.select_ly_day.setBackgroundResource(R.color.white);
            // Returns early so a plain month keeps the text colour set above and is not turned
            // white.
            return;
        }
        // Reached only for highlighted months, whose text turns white on the coloured background.
        holder.select_txt_day.setTextColor(Color.WHITE);
        holder.select_txt_days.setTextColor(Color.WHITE);
    }

    @Override
    public int getItemCount() {
        return months.size();
    }
}
