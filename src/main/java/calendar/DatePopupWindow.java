/*
 * Builds every month group once in the constructor, starting at the month of the given today, and
 * shows each month as one ListView row through MonthAdapter, which rebuilds that month's grid of
 * day cells on each getView. The four selection indices are the state shared by pick, inStay and
 * the adapter. Each tap goes through pick, which updates them and calls notifyDataSetChanged so
 * inStay can repaint the range. setInit can preset the indices before create shows the popup, and
 * once a leaving day is accepted the popup dismisses itself before it hands the indices to the
 * listener.
 */
package calendar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Bottom popup with a calendar of the coming months to pick a stay: the first tap picks the
 * arrival day, the second the leaving day, and DateOnClickListener gets the months and the
 * month/day indices of both. Days before today and booked nights (the given dates) can't be
 * picked, and a stay can't run over a booked night: such a tap starts a new stay instead.
 */
public class DatePopupWindow extends PopupWindow {

    /**
     * Number of month groups built, counting the month of today as the first; each group becomes
     * one row of the list.
     */
    private static final int MONTHS = 6;
    /**
     * Background colour of the cells that inStay reports as part of the picked stay; their text
     * turns white.
     */
    private static final int PICKED = 0xFFFE991B;

    public interface DateOnClickListener {
        void getDate(List<CalendarGroup> groups, int startGroup, int startChild, int endGroup, int endChild);
    }

    private final Activity mActivity;
    private final List<CalendarGroup> mGroups = new ArrayList<>();
    private final MonthAdapter mAdapter = new MonthAdapter();
    /**
     * A value of -1 means not set. A start with an end of -1 means only the arrival day is picked.
     * A group is an index into mGroups, and a child is the zero-based day within that month, so
     * child c is day c + 1.
     */
    private int mStartGroup = -1, mStartChild = -1, mEndGroup = -1, mEndChild = -1;
    private DateOnClickListener mListener;

    /** today is yyyy-MM-dd; booked holds the booked nights as yyyy-M-d or yyyy-MM-dd. */
    public DatePopupWindow(Activity activity, String today, JSONArray booked) {
        mActivity = activity;
        Set<String> bookedDays = new HashSet<>();
        // The null check sits in the loop condition, so a null booked array leaves the set empty
        // instead of throwing.
        for (int i = 0; booked != null && i < booked.size(); i++) {
            // The booked entries and the generated day dates both go through normalizeDate, so
            // their strings can be matched with contains and equals below.
            bookedDays.add(DateUtil.normalizeDate(booked.getString(i)));
        }
        String[] parts = today.split("-");
        Calendar month = Calendar.getInstance();
        // clear drops the time fields, so only the year, month and day 1 set next count; the month
        // part of today is 1-based while Calendar months are 0-based, hence the - 1 (month part
        // "03" gives index 2).
        month.clear();
        month.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, 1);
        String todayDate = DateUtil.normalizeDate(today);
        for (int m = 0; m < MONTHS; m++) {
            CalendarGroup group = new CalendarGroup();
            group.setName(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
            List<CalendarDay> days = new ArrayList<>();
            // getActualMaximum gives the real length of this month, so a month has 28 to 31
            // children.
            int count = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= count; d++) {
                CalendarDay day = new CalendarDay();
                day.setLabel(month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1) + "-" + d);
                day.setDate(DateUtil.normalizeDate(day.getLabel()));
                day.setToday(day.getDate().equals(todayDate));
                day.setMarked(bookedDays.contains(day.getDate()));
                // type 1: before today, not to be picked
                day.setType(day.getDate().compareTo(todayDate) < 0 ? 1 : 0);
                days.add(day);
            }
            group.setChildren(days);
            mGroups.add(group);
            // Calendar.add carries the year over, so the month after December is January of the
            // next year.
            month.add(Calendar.MONTH, 1);
        }

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(activity);
        title.setText("选择入住和离店日期");
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, dp(12), 0, dp(12));
        root.addView(title);
        root.addView(weekRow());
        ListView list = new ListView(activity);
        list.setAdapter(mAdapter);
        // The list gets a fixed height of 400dp, so the wrap_content popup stays bounded however
        // many months there are.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(400)));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus and a background drawable set, the popup takes key input and can be closed
        // with Back or a touch outside it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * The indices are not checked; pass -1 for any part that is not picked. A full stay makes
     * inStay highlight the whole range on the next draw.
     */
    public void setInit(int startGroup, int startChild, int endGroup, int endChild) {
        mStartGroup = startGroup;
        mStartChild = startChild;
        mEndGroup = endGroup;
        mEndChild = endChild;
        mAdapter.notifyDataSetChanged();
    }

    public void setDateOnClickListener(DateOnClickListener listener) {
        mListener = listener;
    }

    public void create(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /** A tap on the day at group g, child c. */
    private void pick(int g, int c) {
        CalendarDay day = mGroups.get(g).getChildren().get(c);
        // Type-1 days, the ones before today, ignore taps completely.
        if (day.getType() == 1) {
            return;
        }
        // A tap starts a new stay when nothing is picked yet, when a full stay is already picked,
        // when the day is on or before the arrival day, or when a booked night lies between. For
        // example, with the arrival at child 9 and a tap at child 12 of the same month,
        // bookedBetween checks children 9 to 11; the tapped leaving day itself may be booked.
        if (mStartGroup == -1 || mEndGroup != -1 || compare(g, c, mStartGroup, mStartChild) <= 0
                || bookedBetween(mStartGroup, mStartChild, g, c)) {
            // A booked day can't be an arrival day, so the tap is dropped and the current
            // selection stays as it is.
            if (day.getMarked()) {
                return;
            }
            mStartGroup = g;
            mStartChild = c;
            mEndGroup = -1;
            mEndChild = -1;
            mAdapter.notifyDataSetChanged();
            return;
        }
        mEndGroup = g;
        mEndChild = c;
        mAdapter.notifyDataSetChanged();
        // The popup closes before the listener runs. The listener gets mGroups itself along with
        // the four indices.
        dismiss();
        if (mListener != null) {
            mListener.getDate(mGroups, mStartGroup, mStartChild, mEndGroup, mEndChild);
        }
    }

    private static int compare(int g1, int c1, int g2, int c2) {
        // Orders two positions by month group first and then by day; the sign of the result alone
        // says which comes first, and 0 means the same day.
        return g1 != g2 ? g1 - g2 : c1 - c2;
    }

    /** Whether a night from the start day up to the day before the end is booked. */
    private boolean bookedBetween(int g1, int c1, int g2, int c2) {
        // Walks forward one day at a time, wrapping to child 0 of the next group at a month's end,
        // and stops before the end day. If the start is not before the end, the loop does not run
        // and the result is false.
        for (int g = g1, c = c1; compare(g, c, g2, c2) < 0; ) {
            if (mGroups.get(g).getChildren().get(c).getMarked()) {
                return true;
            }
            if (++c >= mGroups.get(g).getChildren().size()) {
                g++;
                c = 0;
            }
        }
        return false;
    }

    /**
     * With only an arrival picked, just that day is highlighted; with both picked, every day from
     * arrival to leaving is, both ends included.
     */
    private boolean inStay(int g, int c) {
        if (mStartGroup == -1) {
            return false;
        }
        if (mEndGroup == -1) {
            return compare(g, c, mStartGroup, mStartChild) == 0;
        }
        return compare(g, c, mStartGroup, mStartChild) >= 0 && compare(g, c, mEndGroup, mEndChild) <= 0;
    }

    private int dp(int value) {
        // Converts dp to pixels, rounded to nearest by the + 0.5f: 12 at density 1.75 gives 21 +
        // 0.5 = 21.5, which truncates to 21.
        return (int) (value * mActivity.getResources().getDisplayMetrics().density + 0.5f);
    }

    private LinearLayout weekRow() {
        LinearLayout row = new LinearLayout(mActivity);
        // Sunday comes first, matching the day-of-week offset that getView uses to place day 1.
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            row.addView(cell(name), new LinearLayout.LayoutParams(0, dp(32), 1));
        }
        return row;
    }

    private TextView cell(String text) {
        TextView cell = new TextView(mActivity);
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        return cell;
    }

    private class MonthAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mGroups.size();
        }

        @Override
        public CalendarGroup getItem(int position) {
            return mGroups.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int g, View convertView, ViewGroup parent) {
            // A fresh view is built on each call and convertView is ignored, so every click
            // listener captures the current g and sees the current selection.
            LinearLayout month = new LinearLayout(mActivity);
            month.setOrientation(LinearLayout.VERTICAL);
            TextView name = cell(getItem(g).getName());
            name.setPadding(0, dp(8), 0, dp(8));
            month.addView(name);
            List<CalendarDay> days = getItem(g).getChildren();
            // blank is the number of empty cells before day 1, which is the day-of-week value
            // minus one: a value of 4 gives 3 blanks, so day 1 lands in the fourth column.
            int blank = DateUtil.getDayOfWeek(days.get(0).getDate()) - 1;
            LinearLayout row = null;
            for (int i = 0; i < blank + days.size(); i++) {
                // A new row starts every 7 cells; i starts at 0, so row is set before the first
                // addView.
                if (i % 7 == 0) {
                    row = new LinearLayout(mActivity);
                    month.addView(row);
                }
                TextView cell = cell("");
                if (i >= blank) {
                    final int c = i - blank;
                    CalendarDay day = days.get(c);
                    cell.setText(day.getToday() ? "今天" : String.valueOf(c + 1));
                    // The stay colour takes priority over the grey of past or booked days, but a
                    // booked day still gets the strike-through below, even inside the stay.
                    if (inStay(g, c)) {
                        cell.setBackgroundColor(PICKED);
                        cell.setTextColor(Color.WHITE);
                    } else if (day.getType() == 1 || day.getMarked()) {
                        cell.setTextColor(Color.LTGRAY);
                    } else {
                        cell.setTextColor(Color.DKGRAY);
                    }
                    if (day.getMarked()) {
                        cell.setPaintFlags(cell.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pick(g, c);
                        }
                    });
                }
                row.addView(cell, new LinearLayout.LayoutParams(0, dp(40), 1));
            }
            // Pads the last row to 7 cells so the weights keep the columns the same width. For
            // example, 3 blanks and 31 days make 34 cells, 34 % 7 = 6, so one cell is added; a
            // remainder of 0 adds none.
            for (int i = (blank + days.size()) % 7; i != 0 && i < 7; i++) {
                row.addView(cell(""), new LinearLayout.LayoutParams(0, dp(40), 1));
            }
            return month;
        }
    }
}
