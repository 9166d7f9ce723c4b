/*
 * Shows a bottom-anchored dialog of year, month, day and hour wheels and writes the chosen hour
 * into an EditText as "yyyy-MM-dd HH:00:00". showSimplePicker first snapshots the current time
 * into the fields, then builds each wheel through the setup methods. The year and month wheels
 * rebuild the day wheel whenever they change, so its length follows daysInMonth. On confirm, mode
 * 1 checks the choice against validUntil with compareDateTime, picking the direction by type,
 * while other modes compare it numerically with the snapshot so it cannot be earlier than now.
 */
package com.nortator.smartapartment.custom.date;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.date.NumericWheelAdapter;
import com.nortator.smartapartment.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePicker2 {
    private Context context;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    /**
     * Filled with the current date and time by each showSimplePicker call; the confirm handler
     * reads them later to build the "now" value, so a second call overwrites what an open dialog
     * compares against.
     */
    private int year = 0;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int type = 0;// 0 正常选择  1 选入住时间 2 选离店时间
    /**
     * Must start with a "yyyy-MM-dd HH:mm" value for compareDateTime to parse it; when null or
     * empty, the mode-1 checks are skipped and the choice is written as is.
     */
    private String validUntil;// 用于对比的入住/离店时间

    public DatePicker2(Context context,int type,String validUntil) {
        this.context = context;
        this.type = type;
        this.validUntil = validUntil;
    }

    /*	按小时的时间选择：mode 1 入离店时间，其他为结束保洁时间
        * */
    public void showSimplePicker(final EditText editText, final int mode) {

        // show() runs before setContentView so the dialog's window exists when its content is
        // replaced by the custom layout.
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.datapick2);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Stretches the dialog to the full screen width; with BOTTOM gravity it sits along the
        // bottom edge.
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        yearWheel = (WheelView) window.findViewById(R.id.year);
        setupYearWheel(year);
        monthWheel = (WheelView) window.findViewById(R.id.month);
        setupMonthWheel(year);
        dayWheel = (WheelView) window.findViewById(R.id.day);
        setupDayWheel(year, month);
        hourWheel = (WheelView) window.findViewById(R.id.hour);
        setupHourWheel();


        // Wheel items are zero-based offsets: year item 0 is 1950, so 2024 is item 74; month and
        // day items are one less than their value.
        yearWheel.setCurrentItem(year - 1950);
        monthWheel.setCurrentItem(month - 1);
        dayWheel.setCurrentItem(day - 1);

        // Mode 1 starts the hour wheel at 00, other modes at the current hour.
        if(mode==1) {
            hourWheel.setCurrentItem(0);
        } else {
            hourWheel.setCurrentItem(hour);
        }

        yearWheel.setVisibleItems(7);
        monthWheel.setVisibleItems(7);
        dayWheel.setVisibleItems(7);
        hourWheel.setVisibleItems(7);

        Button btnSet= (Button) window.findViewById(R.id.set);
        Button btnCcancel= (Button) window.findViewById(R.id.cancel);

        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each field is zero-padded to two digits so both the number and the display
                // string keep a fixed width.
                String m = String.valueOf(monthWheel.getCurrentItem() + 1);
                if (m.length() == 1) {
                    m = "0" + m;
                }
                String d = String.valueOf(dayWheel.getCurrentItem() + 1);
                if (d.length() == 1) {
                    d = "0" + d;
                }
                String h = String.valueOf(hourWheel.getCurrentItem());
                if (h.length() == 1) {
                    h = "0" + h;
                }
                // Builds a yyyyMMddHHmm number with minute 00, e.g. 2024-03-05 hour 09 gives
                // 202403050900; fixed-width fields make numeric order match time order.
                long l = Long.parseLong((yearWheel.getCurrentItem() + 1950) +  m +  d +  h + "00");

                String monthStr = String.valueOf(month);
                if(monthStr.length()==1) monthStr = "0"+monthStr;
                String dayStr = String.valueOf(day);
                if(dayStr.length()==1) dayStr = "0"+dayStr;
                String hourStr = String.valueOf(hour);
                if(hourStr.length()==1) hourStr = "0"+hourStr;
                String minuteStr = String.valueOf(minute);
                if(minuteStr.length()==1) minuteStr = "0"+minuteStr;

                // The snapshot uses the same layout but keeps real minutes, so at 09:37 picking
                // hour 09 gives 202403050900 < 202403050937 and the current hour is rejected
                // outside mode 1.
                String s = year+""+monthStr+""+dayStr+""+hourStr+""+minuteStr;
                // The trailing ":00:00" does not break compareDateTime, because
                // SimpleDateFormat.parse reads only the leading text that fits "yyyy-MM-dd HH:mm".
                String se = yearWheel.getCurrentItem() + 1950 +  "-" + m + "-" +  d + " " + h+":00:00";

                if (mode==1) {//入离店时间
                    if(type==0) //正常
                        editText.setText(""+se);
                    if(type==1) {//入住时间，需早于离店时间
                        if(!TextUtils.isEmpty(validUntil)) {
                            // Only result 3 (validUntil strictly later) is accepted; an equal time
                            // gives 2 and an unparsable string gives 0, and both show the toast
                            // instead.
                            if(compareDateTime(se,validUntil)==3) {//入住时间不能大于离店时间

                                editText.setText(""+se);
                            } else {
                                ToastUtils.showToast(context, "入住时间不能大于离店时间");
                            }
                        } else {
                            editText.setText(""+se);
                        }
                    }
                    if(type==2) {//离店时间，需晚于入住时间
                        if(!TextUtils.isEmpty(validUntil)) {
                            // Arguments are reversed here: the chosen checkout time must be
                            // strictly later than validUntil.
                            if(compareDateTime(validUntil,se) == 3) {//离店时间不能小于入住时间

                                editText.setText(""+se);
                            } else {
                                ToastUtils.showToast(context, "离店时间不能小于入住时间");
                            }
                        } else {
                            editText.setText(""+se);
                        }
                    }

                } else {

                    // Outside mode 1 this is the only check, and its early return keeps the dialog
                    // open so the user can pick again.
                    if (l < Long.parseLong(s)) {
                        Toast.makeText(context, "时间不能小于当前时间！", Toast.LENGTH_SHORT).show();
                        return ;
                    }
                    editText.setText("结束保洁时间："+se);
                }

                // Mode 1 reaches this line even after a rejection toast, so the dialog closes
                // without changing the EditText.
                dialog.cancel();

            }
        });

        btnCcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * Returns 1 when end is before start, 2 when equal, 3 when end is later, and 0 if either
     * string fails to parse; e.g. ("2024-03-05 14:00", "2024-03-06 12:00") gives 3.
     */
    public int compareDateTime(String startDateTime, String endDateTime){
        SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd HH:mm");
        int compareResult=0;
        Date startDate;
        Date endDate;
        try {
            startDate = format.parse(startDateTime);
            endDate = format.parse(endDateTime);
            if(endDate.getTime()<startDate.getTime())
                compareResult=1;
            else if(endDate.getTime()==startDate.getTime())
                compareResult=2;
            else if(endDate.getTime()>startDate.getTime())
                compareResult=3;
        } catch (Exception e) {
        }
        return compareResult;
    }

    private void setupYearWheel(int year) {
        // Years run from 1950 to 50 years past the current one; the wheel is cyclic, so scrolling
        // past the last year wraps to 1950.
        NumericWheelAdapter numericWheelAdapter1 =  new NumericWheelAdapter(context, 1950, year+50);
        numericWheelAdapter1.setSuffix(" 年");
        numericWheelAdapter1.setTextSize(16);
        yearWheel.setViewAdapter(numericWheelAdapter1);
        yearWheel.setCyclic(true);
        yearWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Reads both wheels at change time so the day wheel gets the length of the newly
                // shown month, e.g. February 2023 gets 28 items.
                setupDayWheel(yearWheel.getCurrentItem() + 1950, monthWheel.getCurrentItem() + 1);
            }
        });
    }

    private void setupMonthWheel(final int year) {
        NumericWheelAdapter numericWheelAdapter1 =  new NumericWheelAdapter(context, 1, 12,"%02d");
        numericWheelAdapter1.setSuffix(" 月");
        numericWheelAdapter1.setTextSize(16);
        monthWheel.setViewAdapter(numericWheelAdapter1);
        monthWheel.setCyclic(true);
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                setupDayWheel(yearWheel.getCurrentItem() + 1950, monthWheel.getCurrentItem() + 1);
            }
        };
        monthWheel.addChangingListener(listener);

    }

    private void setupDayWheel(int year,int month) {
        // A fresh adapter is set on every call; the day wheel's current item is not reset here.
        NumericWheelAdapter numericWheelAdapter1 =  new NumericWheelAdapter(context, 1, daysInMonth(year, month),"%02d");
        numericWheelAdapter1.setSuffix(" 日");
        numericWheelAdapter1.setTextSize(16);
        dayWheel.setViewAdapter(numericWheelAdapter1);
        dayWheel.setCyclic(true);
    }

    private void setupHourWheel() {
        NumericWheelAdapter numericWheelAdapter1 =  new NumericWheelAdapter(context, 0, 23,"%02d");
        numericWheelAdapter1.setSuffix(" 时");
        numericWheelAdapter1.setTextSize(16);
        hourWheel.setViewAdapter(numericWheelAdapter1);
        hourWheel.setCyclic(true);
    }


    private int daysInMonth(int year, int month) {
        // Every year divisible by 4 counts as leap, so 2024 gives February 29 days and 2023 gives
        // 28.
        boolean leapYear = year % 4 == 0;
        int daysInMonth;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                daysInMonth = 31;
                break;
            case 2:
                daysInMonth = leapYear ? 29 : 28;
                break;
            // Covers months 4, 6, 9 and 11, and any other value passed in.
            default:
                daysInMonth = 30;
        }
        return daysInMonth;
    }
}
