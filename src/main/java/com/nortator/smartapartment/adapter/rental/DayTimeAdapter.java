/*
 * Draws one block of day cells for a date picker and turns taps into a check-in and check-out
 * range. Each DayTimeEntity carries a year, a 1-based month, a day, a monthPosition and a status,
 * where 100 means unavailable and day 0 marks a blank filler cell. A tap writes into the static
 * DayTimeHolder.startDayTime and endDayTime, which every instance shares, and then posts an
 * UpdataCalendar event. onBindViewHolder reads the same two objects to choose each cell's
 * background and its 入住 or 离开 label. foreachData walks a booked span one day at a time and sets
 * status 100 on the cells it hits.
 */
package com.nortator.smartapartment.adapter.rental;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.entity.rental.DayTimeEntity;
import com.nortator.smartapartment.entity.rental.UpdataCalendar;
import com.nortator.smartapartment.utils.DayTimeHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class DayTimeAdapter extends RecyclerView.Adapter<DayTimeViewHolder> {
    /**
     * The adapter holds this list itself, so the status changes foreachData makes land on the same
     * entities the caller holds.
     */
    private ArrayList<DayTimeEntity> days;
    private Context context;
    private int selectStartTimeIndex;
    private int selectEndTimeIndex;
    private String tempTime = "";
    private boolean isrun = false;
    public DayTimeAdapter(ArrayList<DayTimeEntity> days, Context context) {
        this.days = days;
        this.context = context;

    }
    private void initDaysStatus() {

        JSONArray JSONBooktingData = new JSONArray();

        JSONObject bookting6 = new JSONObject();
        bookting6.put("starttime", "2019-09-13 14:00:00");
        bookting6.put("endtime", "2019-09-17 12:00:00");

        JSONObject bookting5 = new JSONObject();
        bookting5.put("starttime", "2019-09-19 14:00:00");
        bookting5.put("endtime", "2019-09-24 12:00:00");
        JSONBooktingData.add(bookting6);
        JSONBooktingData.add(bookting5);

        JSONObject bookting7 = new JSONObject();
        bookting7.put("starttime", "2019-10-19 14:00:00");
        bookting7.put("endtime", "2020-01-24 12:00:00");
        JSONBooktingData.add(bookting7);


        JSONObject tempAllTime = new JSONObject();
        for (int i = 0; i < JSONBooktingData.size(); i++) {
            tempAllTime.put("syear", getDateObject(JSONBooktingData.getJSONObject(i).getString("starttime")).getIntValue("year"));
            tempAllTime.put("smonth", getDateObject(JSONBooktingData.getJSONObject(i).getString("starttime")).getIntValue("month"));
            tempAllTime.put("sday", getDateObject(JSONBooktingData.getJSONObject(i).getString("starttime")).getIntValue("day"));
            tempAllTime.put("eyear", getDateObject(JSONBooktingData.getJSONObject(i).getString("endtime")).getIntValue("year"));
            tempAllTime.put("emonth", getDateObject(JSONBooktingData.getJSONObject(i).getString("endtime")).getIntValue("month"));
            tempAllTime.put("eday", getDateObject(JSONBooktingData.getJSONObject(i).getString("endtime")).getIntValue("day"));

            foreachData(tempAllTime);
        }
    }
    /**
     * Reads the year from characters 0–3 of a string shaped yyyy-MM-dd HH:mm:ss; a shorter or
     * non-numeric string throws instead of returning.
     */
    public static int getYear(String strTime){//获取时间字符串中的年
        return Integer.parseInt(strTime.substring(0, 4));
    }
    /**
     * Reads characters 5–6, so a month written as a single digit shifts the slice and fails to
     * parse.
     */
    public static int getMonth(String strTime){//获取时间字符中的月
        return Integer.parseInt(strTime.substring(5, 7));
    }
    /**
     * Reads characters 8–9, the two-digit day that follows the second dash.
     */
    public static int getDay(String strTime){//获取时间字符串中的日
        return Integer.parseInt(strTime.substring(8, 10));
    }
    /**
     * Splits a time string into day, month and year, keeping the month 1-based as it is written;
     * foreachData subtracts 1 before handing it to Calendar.
     */
    private JSONObject  getDateObject(String strTime){
        JSONObject  rtObject  = new JSONObject();


        rtObject.put("day",getDay(strTime));
        rtObject.put("month",getMonth(strTime));
        rtObject.put("year",getYear(strTime));

        return rtObject;

    }

    //将区间内的日期标记为不可选

    private void foreachData(JSONObject tempAllTime) {
        // Calendar.getInstance() starts at the current moment, and set(y, m, d) replaces only the
        // date, so both endpoints keep the current time of day, just as getDateLong does for each
        // cell; this keeps the timestamps aligned day for day.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(tempAllTime.getIntValue("syear"), tempAllTime.getIntValue("smonth") -1, tempAllTime.getIntValue("sday") );
        Long datetime = calendar1.getTimeInMillis();

        Calendar enddatacal = Calendar.getInstance();
        enddatacal.set(tempAllTime.getIntValue("eyear"), tempAllTime.getIntValue("emonth") -1, tempAllTime.getIntValue("eday") );
        Long endDateTime = enddatacal.getTimeInMillis();

        // Stepping by 86,400,000 ms and testing with <= includes both ends: a span from the 3rd to
        // the 5th visits the 3rd, 4th and 5th.
        Long oneDay = 1000 * 60 * 60 * 24l;

        while (datetime <= endDateTime) {
            Date date = new Date(datetime);
            tempTime = new SimpleDateFormat("yyyy-MM-dd").format(date);
            for(int i=0;i<days.size();i++){
                // Each day of the span is checked against every cell. The comparison is at
                // whole-second precision, which absorbs the milliseconds that pass between
                // separate getInstance calls. A blank cell (day 0) resolves leniently to the last
                // day of the previous month and can be marked too; this has no effect because
                // onBindViewHolder ignores status when the day is 0.
                if((datetime/1000) == (getDateLong(days.get(i))/1000)){
                    days.get(i).setStatus(100);
                }
            }
            datetime = datetime + oneDay;

        }
    }

    /**
     * Gives the cell's date at the current time of day; the entity's month is 1-based, hence the
     * -1.
     */
    private Long getDateLong(DayTimeEntity entityTemp){
        Calendar currCal = Calendar.getInstance();
        currCal.set(entityTemp.getYear(), entityTemp.getMonth()-1, entityTemp.getDay());
        Long datetime = currCal.getTimeInMillis();
        return datetime;
    }


    @Override
    public DayTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_selectday, parent, false);
        return new DayTimeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DayTimeViewHolder holder, final int position) {

        final DayTimeEntity entity = days.get(position);
        if (entity.getDay() != 0) {//天数不为0，其实就是判断是否是空视图
            if (entity.getStatus() == 100) {//100表示不可选，直接置灰
                holder.select_txt_day.setText(entity.getDay() + "");
                // A disabled layout consumes touches without running its click listener, so
                // unavailable cells cannot start or end a range.
                holder.select_ly_day.setEnabled(false);
                holder.select_txt_day.setTextColor(Color.parseColor("#AAAAAA"));
            } else if (entity.getStatus() == 101) {//表示可选
                // Status 101, the same selectable code ChooseMonthAdapter assigns, shows the text
                // 今天 instead of the day number; any other status shows the day.
                holder.select_txt_day.setText("今天");
                holder.select_ly_day.setEnabled(true);
                holder.select_txt_day.setTextColor(Color.parseColor("#000000"));
            } else {
                holder.select_txt_day.setText(entity.getDay() + "");
                holder.select_ly_day.setEnabled(true);
                holder.select_txt_day.setTextColor(Color.parseColor("#000000"));
            }

        } else {
            holder.select_txt_day.setText("");
            // Blank cells are disabled the same way, so tapping filler space changes nothing.
            holder.select_ly_day.setEnabled(false);
        }

        /**
         * 连续选择逻辑：第一次点击为start，第二次点击为stop
         */
        holder.select_ly_day.setOnClickListener(new View.OnClickListener() {
                                                    // The listener is replaced on every bind, so the
                                                    // captured position and entity always belong to the
                                                    // cell currently shown.
                                                    @Override
                                                    public void onClick(View v) {
                                                        isrun = false;
                                                        // A start year of 0 means nothing has been picked
                                                        // yet, so this tap becomes the start and endDayTime
                                                        // is left untouched.
                                                        if (DayTimeHolder.startDayTime.getYear() == 0) {
                                                            DayTimeHolder.startDayTime.setDay(entity.getDay());
                                                            DayTimeHolder.startDayTime.setMonth(entity.getMonth());
                                                            DayTimeHolder.startDayTime.setYear(entity.getYear());
                                                            DayTimeHolder.startDayTime.setMonthPosition(entity.getMonthPosition());
                                                            DayTimeHolder.startDayTime.setDayPosition(position);
                                                        } else {
                                                            // With a start set and no end (end year -1), the tap
                                                            // is compared by year, then month, then day. A date
                                                            // on or after the start becomes the end; an earlier
                                                            // date becomes the new start and the end is cleared.
                                                            // For example, with the start on the 15th, tapping
                                                            // the 10th of the same month moves the start there,
                                                            // and tapping the 20th then sets the end.
                                                            if (DayTimeHolder.startDayTime.getYear() > 0 && DayTimeHolder.endDayTime.getYear() == -1) {// 如果选了第一个，就选第二个
                                                                if (entity.getYear() > DayTimeHolder.startDayTime.getYear()) {
                                                                    DayTimeHolder.endDayTime.setDay(entity.getDay());
                                                                    DayTimeHolder.endDayTime.setMonth(entity.getMonth());
                                                                    DayTimeHolder.endDayTime.setYear(entity.getYear());
                                                                    DayTimeHolder.endDayTime.setMonthPosition(entity.getMonthPosition());
                                                                    DayTimeHolder.endDayTime.setDayPosition(position);
                                                                } else if (entity.getYear() == DayTimeHolder.startDayTime.getYear()) {
                                                                    if (entity.getMonth() > DayTimeHolder.startDayTime.getMonth()) {
                                                                        DayTimeHolder.endDayTime.setDay(entity.getDay());
                                                                        DayTimeHolder.endDayTime.setMonth(entity.getMonth());
                                                                        DayTimeHolder.endDayTime.setYear(entity.getYear());
                                                                        DayTimeHolder.endDayTime.setMonthPosition(entity.getMonthPosition());
                                                                        DayTimeHolder.endDayTime.setDayPosition(position);
                                                                    } else if (entity.getMonth() == DayTimeHolder.startDayTime.getMonth()) {
                                                                        // The >= lets the start and end fall on the same
                                                                        // day, which the binding below draws with
                                                                        // bg_time_startstop.
                                                                        if (entity.getDay() >= DayTimeHolder.startDayTime.getDay()) {
                                                                            DayTimeHolder.endDayTime.setDay(entity.getDay());
                                                                            DayTimeHolder.endDayTime.setMonth(entity.getMonth());
                                                                            DayTimeHolder.endDayTime.setYear(entity.getYear());
                                                                            DayTimeHolder.endDayTime.setMonthPosition(entity.getMonthPosition());
                                                                            DayTimeHolder.endDayTime.setDayPosition(position);
                                                                        } else {
                                                                            // An earlier day in the same month restarts the
                                                                            // range here and resets every end field to -1, the
                                                                            // no-end marker tested above.
                                                                            DayTimeHolder.startDayTime.setDay(entity.getDay());
                                                                            DayTimeHolder.startDayTime.setMonth(entity.getMonth());
                                                                            DayTimeHolder.startDayTime.setYear(entity.getYear());
                                                                            DayTimeHolder.startDayTime.setMonthPosition(entity.getMonthPosition());
                                                                            DayTimeHolder.startDayTime.setDayPosition(position);

                                                                            DayTimeHolder.endDayTime.setDay(-1);
                                                                            DayTimeHolder.endDayTime.setMonth(-1);
                                                                            DayTimeHolder.endDayTime.setYear(-1);
                                                                            DayTimeHolder.endDayTime.setMonthPosition(-1);
                                                                            DayTimeHolder.endDayTime.setDayPosition(-1);
                                                                        }
                                                                    } else {
                                                                        // An earlier month in the same year likewise
                                                                        // restarts the range at this cell.
                                                                        DayTimeHolder.startDayTime.setDay(entity.getDay());
                                                                        DayTimeHolder.startDayTime.setMonth(entity.getMonth());
                                                                        DayTimeHolder.startDayTime.setYear(entity.getYear());
                                                                        DayTimeHolder.startDayTime.setMonthPosition(entity.getMonthPosition());
                                                                        DayTimeHolder.startDayTime.setDayPosition(position);

                                                                        DayTimeHolder.endDayTime.setDay(-1);
                                                                        DayTimeHolder.endDayTime.setMonth(-1);
                                                                        DayTimeHolder.endDayTime.setYear(-1);
                                                                        DayTimeHolder.endDayTime.setMonthPosition(-1);
                                                                        DayTimeHolder.endDayTime.setDayPosition(-1);
                                                                    }
                                                                } else {
                                                                    // An earlier year restarts the range the same way.
                                                                    DayTimeHolder.startDayTime.setDay(entity.getDay());
                                                                    DayTimeHolder.startDayTime.setMonth(entity.getMonth());
                                                                    DayTimeHolder.startDayTime.setYear(entity.getYear());
                                                                    DayTimeHolder.startDayTime.setMonthPosition(entity.getMonthPosition());
                                                                    DayTimeHolder.startDayTime.setDayPosition(position);

                                                                    DayTimeHolder.endDayTime.setDay(-1);
                                                                    DayTimeHolder.endDayTime.setMonth(-1);
                                                                    DayTimeHolder.endDayTime.setYear(-1);
                                                                    DayTimeHolder.endDayTime.setMonthPosition(-1);
                                                                    DayTimeHolder.endDayTime.setDayPosition(-1);
                                                                }
                                                            } else if (DayTimeHolder.startDayTime.getYear() > 0 && DayTimeHolder.startDayTime.getYear() > 1) {

                                                                // Reached when a start exists and an end is already
                                                                // set: any tap begins a new range at this cell and
                                                                // clears the end.
                                                                DayTimeHolder.startDayTime.setDay(entity.getDay());
                                                                DayTimeHolder.startDayTime.setMonth(entity.getMonth());
                                                                DayTimeHolder.startDayTime.setYear(entity.getYear());
                                                                DayTimeHolder.startDayTime.setMonthPosition(entity.getMonthPosition());
                                                                DayTimeHolder.startDayTime.setDayPosition(position);

                                                                DayTimeHolder.endDayTime.setDay(-1);
                                                                DayTimeHolder.endDayTime.setMonth(-1);
                                                                DayTimeHolder.endDayTime.setYear(-1);
                                                                DayTimeHolder.endDayTime.setMonthPosition(-1);
                                                                DayTimeHolder.endDayTime.setDayPosition(-1);

                                                            }
                                                        }
                                                        // The adapter calls no notify method itself, so the
                                                        // new range is redrawn only when something handling
                                                        // this event rebinds the cells.
                                                        EventBus.getDefault().post(new UpdataCalendar());

                                                    }
                                                }
        );
        // Cleared first so a recycled cell drops the 入住 or 离开 label left from its previous date.
        holder.select_txt_days.setText("");
        //设置背景:都不为空的时候，在start和stop的地方加背景，需要注意start和stop是同一天的情况
        if (DayTimeHolder.startDayTime.getYear() == entity.getYear() && DayTimeHolder.startDayTime.getMonth() == entity.getMonth() && DayTimeHolder.startDayTime.getDay() == entity.getDay()
                && DayTimeHolder.endDayTime.getYear() == entity.getYear() && DayTimeHolder.endDayTime.getMonth() == entity.getMonth() && DayTimeHolder.endDayTime.getDay() == entity.getDay()) {
            // Start and end on this same day get one combined background and the 入住 label.
            holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_startstop);
            holder.select_txt_day.setTextColor(Color.parseColor("#FFFFFF"));
            holder.select_txt_days.setText("入住");
            holder.select_txt_days.setTextColor(Color.parseColor("#FFFFFF"));
            //标记开始时间
        } else if (DayTimeHolder.startDayTime.getYear() == entity.getYear() && DayTimeHolder.startDayTime.getMonth() == entity.getMonth() && DayTimeHolder.startDayTime.getDay() == entity.getDay()) {
            holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_start);
            holder.select_txt_days.setText("入住");
            holder.select_txt_day.setTextColor(Color.parseColor("#FFFFFF"));
            holder.select_txt_days.setTextColor(Color.parseColor("#FFFFFF"));
            //标记结束时间
        } else if (DayTimeHolder.endDayTime.getYear() == entity.getYear() && DayTimeHolder.endDayTime.getMonth() == entity.getMonth() && DayTimeHolder.endDayTime.getDay() == entity.getDay()) {
            holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_stop);
            holder.select_txt_days.setText("离开");
            holder.select_txt_day.setTextColor(Color.parseColor("#FFFFFF"));
            holder.select_txt_days.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (entity.getMonthPosition() >= DayTimeHolder.startDayTime.getMonthPosition() && entity.getMonthPosition() <= DayTimeHolder.endDayTime.getMonthPosition()) {//起止月范围内，设置中间背景色
            //如果天数不为0，就批量设置背景色
            if (entity.getDay() != 0) {
                // Within the start-to-end month span, only days strictly between the endpoints are
                // filled, because the endpoints were handled above. In a single-month range from
                // the 5th to the 9th, the 6th, 7th and 8th get bg_time_stop and white text.
                if (entity.getMonthPosition() == DayTimeHolder.startDayTime.getMonthPosition() && entity.getMonthPosition() == DayTimeHolder.endDayTime.getMonthPosition()) {//如果只在一个月内点击的，根据当前天数大小来确定取色范围
                    if (entity.getDay() > DayTimeHolder.startDayTime.getDay() && entity.getDay() < DayTimeHolder.endDayTime.getDay()) {
                        holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_stop);
                        holder.select_txt_day.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        holder.select_ly_day.setBackgroundResource(R.color.white);
                    }
                } else if (DayTimeHolder.startDayTime.getMonthPosition() != DayTimeHolder.endDayTime.getMonthPosition()) {//如果不止在一个月内点击的，分别控制起止月的天数取色，中间月全部取色
                    // For a range across months, the start month is filled after the start day,
                    // the end month before the end day, and every day of the months in between.
                    if (entity.getMonthPosition() == DayTimeHolder.startDayTime.getMonthPosition() && entity.getDay() > DayTimeHolder.startDayTime.getDay()) {//设置起始月取色范围为超过起始天数
                        holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_stop);
                        holder.select_txt_day.setTextColor(Color.parseColor("#FFFFFF"));
                    } else if (entity.getMonthPosition() == DayTimeHolder.endDayTime.getMonthPosition() && entity.getDay() < DayTimeHolder.endDayTime.getDay()) {//设置结束月取色范围为小于结束天数
                        holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_stop);
                        holder.select_txt_day.setTextColor(Color.parseColor("#FFFFFF"));
                    } else if (entity.getMonthPosition() == DayTimeHolder.startDayTime.getMonthPosition() || entity.getMonthPosition() == DayTimeHolder.endDayTime.getMonthPosition()) {//起止月的其余天数不取色
                        // Days before the start or after the end within those two edge months stay
                        // white.
                        holder.select_ly_day.setBackgroundResource(R.color.white);
                    } else {
                        holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_stop);
                        holder.select_txt_day.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                }
            } else {
                holder.select_ly_day.setBackgroundResource(R.color.white);
            }
        } else {
            // Cells outside the month span stay plain white; their text colour was already reset
            // by the status branch at the top of this method.
            holder.select_ly_day.setBackgroundResource(R.color.white);
        }

    }


    @Override
    public int getItemCount() {
        // A null list gives zero cells instead of failing.
        return days != null ? days.size() : 0;
    }
}
