// Stand-in for the time selector library's TimeSelector: a dialog of number pickers for the fields
// of the mode (all, year-month or hour-minute) between a start and an end time. The chosen time,
// kept within those bounds, goes to the handler as "yyyy-MM-dd HH:mm"; a hidden time of day comes
// from the start time, a hidden day is the 1st. Built in code.
package com.feezu.liuli.timeselector;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeSelector {

    public enum MODE {
        YMDHM, YM, HM
    }

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context mContext;
    private final ResultHandler mHandler;
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    private MODE mMode = MODE.YMDHM;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        mContext = context;
        mHandler = resultHandler;
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.CHINA);
        try {
            mStart.setTime(format.parse(startDate));
            mEnd.setTime(format.parse(endDate));
        } catch (ParseException e) {
            throw new IllegalArgumentException("times must be " + FORMAT, e);
        }
    }

    public void setMode(MODE mode) {
        mMode = mode;
    }

    public void show() {
        Calendar initial = Calendar.getInstance();
        if (initial.before(mStart)) {
            initial = (Calendar) mStart.clone();
        } else if (initial.after(mEnd)) {
            initial = (Calendar) mEnd.clone();
        }
        boolean date = mMode != MODE.HM;
        boolean day = mMode == MODE.YMDHM;
        boolean time = mMode != MODE.YM;
        LinearLayout row = new LinearLayout(mContext);
        final NumberPicker year = picker(row, date, mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR), initial.get(Calendar.YEAR));
        // The month and day pickers always span 1 to 12 and 1 to 31, whatever the year and month.
        // The library narrows its lists to the days of the chosen month and to the start and end
        // bounds. Here, a pick outside those limits is only corrected when it is confirmed.
        final NumberPicker month = picker(row, date, 1, 12, initial.get(Calendar.MONTH) + 1);
        final NumberPicker dayOfMonth = picker(row, day, 1, 31, initial.get(Calendar.DAY_OF_MONTH));
        final NumberPicker hour = picker(row, time, 0, 23, initial.get(Calendar.HOUR_OF_DAY));
        final NumberPicker minute = picker(row, time, 0, 59, initial.get(Calendar.MINUTE));
        new AlertDialog.Builder(mContext)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar chosen = (Calendar) mStart.clone();
                        if (year != null) {
                            chosen.set(Calendar.DAY_OF_MONTH, 1);
                            chosen.set(Calendar.YEAR, year.getValue());
                            chosen.set(Calendar.MONTH, month.getValue() - 1);
                        }
                        if (dayOfMonth != null) {
                            // Example: picking the 31st with February 2021 gives the 28th, because
                            // getActualMaximum returns 28 for that month.
                            chosen.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth.getValue(),
                                    chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
                        }
                        if (hour != null) {
                            chosen.set(Calendar.HOUR_OF_DAY, hour.getValue());
                            chosen.set(Calendar.MINUTE, minute.getValue());
                        }
                        // A time outside the bounds is replaced by the bound itself. For example,
                        // an hour picked before the start on the start day yields exactly the
                        // start time.
                        if (chosen.before(mStart)) {
                            chosen = mStart;
                        } else if (chosen.after(mEnd)) {
                            chosen = mEnd;
                        }
                        mHandler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(chosen.getTime()));
                    }
                })
                .show();
    }

    /** Adds a picker for one field when the mode shows it; returns null when it does not. */
    private NumberPicker picker(LinearLayout row, boolean shown, int min, int max, int value) {
        if (!shown) {
            return null;
        }
        NumberPicker picker = new NumberPicker(mContext);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }
}
