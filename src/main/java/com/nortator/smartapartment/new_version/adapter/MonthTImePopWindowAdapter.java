/*
 * Binds each month entry to a row showing a year.month label and a nested calendar grid of its
 * days. On every bind it builds a fresh list of day entries and hands it to a new
 * DayTimePopWindowAdapter. Blank entries pad the start of the list so the first day falls under
 * its weekday column. Day clicks in that inner adapter are passed up to this adapter's callBack,
 * so an override of callBack receives the position the inner adapter reports.
 */
package com.nortator.smartapartment.new_version.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.rental.MonthTimeViewHolder;
import com.nortator.smartapartment.entity.rental.DayTimeEntity;
import com.nortator.smartapartment.entity.rental.MonthTimeEntity;
import com.nortator.smartapartment.new_version.util.ChooseMonthPopWindowActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class MonthTImePopWindowAdapter extends RecyclerView.Adapter<MonthTimeViewHolder>{

    private ArrayList<MonthTimeEntity> datas;
    private Context context;
    private Activity mActivity;

    public MonthTImePopWindowAdapter(ArrayList<MonthTimeEntity> datas, Context context, Activity activity) {
        this.datas = datas;
        this.context = context;
        this.mActivity = activity;
    }

    @Override
    public MonthTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewTpe) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_timeplan, parent, false);
        MonthTimeViewHolder viewHolder = new MonthTimeViewHolder(view, context);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MonthTimeViewHolder holder, int position) {
        // Month 0 is labelled as 12 of the year before. Single-digit months get a leading zero, e.g.
        // 2024.03.
        MonthTimeEntity monthTimeEntity = datas.get(position);
        if (monthTimeEntity.getMonth() >= 10) {
            holder.plan_time_txt_month.setText(monthTimeEntity.getYear() + "." + monthTimeEntity.getMonth());
        } else if (monthTimeEntity.getMonth() == 0){
            holder.plan_time_txt_month.setText((monthTimeEntity.getYear() - 1) + "." + 12);
        } else {
            holder.plan_time_txt_month.setText(monthTimeEntity.getYear() + ".0" + monthTimeEntity.getMonth());
        }
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.set(Calendar.YEAR, monthTimeEntity.getYear());
        // Calendar months are zero-based, hence the minus one. For month 0 this gives -1, which
        // the lenient default Calendar rolls to December of the previous year, matching the label
        // above.
        mCalendar.set(Calendar.MONTH, monthTimeEntity.getMonth() - 1);
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so firstDayWeek - 1 is the number of
        // blank leading cells. A month starting on a Wednesday (4) gets 3 day-0 placeholders.
        int firstDayWeek = mCalendar.get(Calendar.DAY_OF_WEEK);

        ArrayList<DayTimeEntity> dayTimeEntities = new ArrayList<>();

        for (int i = 0; i < firstDayWeek - 1; i++) {
            dayTimeEntities.add(new DayTimeEntity(0, monthTimeEntity.getMonth(), monthTimeEntity.getYear(), position));
        }

        // Stepping to the first of the next month and back one day lands on this month's last day,
        // e.g. February 2024 gives 29.
        mCalendar.add(Calendar.MONTH, 1);
        mCalendar.add(Calendar.DATE, -1);
        int monthDay = mCalendar.get(Calendar.DATE);
        for (int i = 1; i <= monthDay; i++) {
            // Only the first month row compares its days against
            // ChooseMonthPopWindowActivity.today. Earlier days get the extra value 100 and today
            // gets 101. Later days, and every day in other rows, use the constructor without it.
            if (position == 0) {
                if (i < ChooseMonthPopWindowActivity.today) {
                    dayTimeEntities.add(new DayTimeEntity(i, monthTimeEntity.getMonth(), monthTimeEntity.getYear(), position, 100));
                } else {
                    if (i == ChooseMonthPopWindowActivity.today) {
                        dayTimeEntities.add(new DayTimeEntity(i, monthTimeEntity.getMonth(), monthTimeEntity.getYear(), position, 101));
                    } else {
                        dayTimeEntities.add(new DayTimeEntity(i, monthTimeEntity.getMonth(), monthTimeEntity.getYear(), position));
                    }
                }
            } else {
                dayTimeEntities.add(new DayTimeEntity(i, monthTimeEntity.getMonth(), monthTimeEntity.getYear(), position));
            }

        }

        // A new inner adapter is built on each bind. Its callback runs the inner adapter's own
        // handling first, then passes the same position up to this adapter.
        DayTimePopWindowAdapter dayTimePopWindowAdapter = new DayTimePopWindowAdapter(dayTimeEntities, context, mActivity) {

            @Override
            public void callback(int position) {
                super.callback(position);
                MonthTImePopWindowAdapter.this.callBack(position);
            }
        };

        holder.plan_time_recycler_content.setAdapter(dayTimePopWindowAdapter);
    }

    /**
     * An override receives every position forwarded from the day adapters; this base version
     * ignores it.
     */
    public void callBack(int position) {

    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of failing.
        return datas != null ? datas.size() : 0;
    }
}
