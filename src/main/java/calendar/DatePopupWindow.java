package calendar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The stay calendar: the months from the service date on, one group of day cells a month. Days
 * before the service date and the booked days can't be picked. The first pick is the check-in day,
 * the next one after it the leaving day; then the listener gets both and the window closes. Each
 * day's label (and its cell's tag) is its date as "yyyy-M-d".
 */
public class DatePopupWindow extends PopupWindow {
    private static final int MONTHS = 6;

    public interface DateOnClickListener {
        void getDate(List<CalendarGroup> lst, int startGroup, int startChild, int endGroup, int endChild);
    }

    private final Activity activity;
    private final List<CalendarGroup> groups = new ArrayList<>();
    private final List<String> booked = new ArrayList<>();
    private DateOnClickListener listener;
    private int startGroup = -1, startChild = -1, endGroup = -1, endChild = -1;
    private LinearLayout content;

    public DatePopupWindow(Activity activity, String serviceDate, JSONArray bookedDates) {
        super(activity);
        this.activity = activity;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar today = Calendar.getInstance();
        try {
            today.setTime(format.parse(serviceDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        for (int i = 0; bookedDates != null && i < bookedDates.size(); i++) {
            booked.add(DateUtil.normalizeDate(bookedDates.getString(i)));
        }
        Calendar month = (Calendar) today.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (int m = 0; m < MONTHS; m++) {
            CalendarGroup group = new CalendarGroup();
            group.setName(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
            List<CalendarDay> days = new ArrayList<>();
            int count = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= count; d++) {
                CalendarDay day = new CalendarDay();
                String label = month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1) + "-" + d;
                day.setLabel(label);
                day.setDate(String.valueOf(d));
                Calendar date = (Calendar) month.clone();
                date.set(Calendar.DAY_OF_MONTH, d);
                day.setToday(format.format(date.getTime()).equals(format.format(today.getTime())));
                day.setMarked(date.before(today) && !day.getToday() || booked.contains(DateUtil.normalizeDate(label)));
                days.add(day);
            }
            group.setChildren(days);
            groups.add(group);
            month.add(Calendar.MONTH, 1);
        }
        ScrollView scroll = new ScrollView(activity);
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        scroll.addView(content);
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /** Shows an earlier pick again. */
    public void setInit(int startGroup, int startChild, int endGroup, int endChild) {
        this.startGroup = startGroup;
        this.startChild = startChild;
        this.endGroup = endGroup;
        this.endChild = endChild;
    }

    public void setDateOnClickListener(DateOnClickListener listener) {
        this.listener = listener;
    }

    public void create(View anchor) {
        draw();
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private boolean selected(int g, int c) {
        return (g == startGroup && c == startChild) || (g == endGroup && c == endChild);
    }

    private void draw() {
        content.removeAllViews();
        for (int g = 0; g < groups.size(); g++) {
            TextView title = new TextView(activity);
            title.setText(groups.get(g).getName());
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 16, 0, 16);
            content.addView(title);
            List<CalendarDay> days = groups.get(g).getChildren();
            String first = days.get(0).getLabel();
            int blank = DateUtil.getDayOfWeek(DateUtil.normalizeDate(first)) - 1;
            LinearLayout row = null;
            for (int cell = 0; cell < blank + days.size(); cell++) {
                if (cell % 7 == 0) {
                    row = new LinearLayout(activity);
                    content.addView(row);
                }
                TextView view = new TextView(activity);
                view.setGravity(Gravity.CENTER);
                view.setPadding(0, 20, 0, 20);
                row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                if (cell < blank) {
                    continue;
                }
                final int group = g;
                final int child = cell - blank;
                CalendarDay day = days.get(child);
                day.setSelected(selected(g, child));
                view.setText(day.getToday() ? "今天" : day.getDate());
                view.setTag(day.getLabel());
                view.setEnabled(!day.getMarked());
                view.setTextColor(Color.parseColor(day.getMarked() ? "#AAAAAA" : day.getSelected() ? "#FFFFFF" : "#000000"));
                view.setBackgroundColor(Color.parseColor(day.getSelected() ? "#FFC000" : "#FFFFFF"));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick(group, child);
                    }
                });
            }
        }
    }

    private void pick(int group, int child) {
        boolean after = group > startGroup || (group == startGroup && child > startChild);
        if (startGroup == -1 || endGroup != -1 || !after) {
            startGroup = group;
            startChild = child;
            endGroup = -1;
            endChild = -1;
            draw();
            return;
        }
        endGroup = group;
        endChild = child;
        dismiss();
        if (listener != null) {
            listener.getDate(groups, startGroup, startChild, endGroup, endChild);
        }
    }
}
