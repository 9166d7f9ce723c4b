/*
 * Shows a bottom dialog of date, hour and minute wheels and writes the choice into an EditText.
 * showPicker hides the minute wheel, fixes minutes at 00 and validates by mode against start, end,
 * the current time and validUntil. showSimplePicker validates mode 1 by type against validUntil
 * and other modes against the current time. Both calls snapshot the clock into shared fields that
 * the confirm handler reads later, and both let the year and month wheels rebuild the day wheel.
 * type also shapes the hour wheel: 14–23 for type 1, 0–12 for type 2 and 0–23 for type 0.
 */
package com.nortator.smartapartment.custom.date;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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

public class DateTimePicker {
    private Context context;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private int year = 0;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int type = 0;// 0 正常选择  1 选入住时间（14-23 时） 2 选离店时间（0-12 时）
    private String validUntil;// 用户有效期，或用于对比的入住/离店时间
    /**
     * Copied from showPicker's argument and read by its click handler through
     * DateTimePicker.this.mode; showSimplePicker uses its own parameter and leaves this field
     * alone.
     */
    private int mode = 0;

    /**
     * Leaves type at 0, so the full 0–23 hour wheel is built, and leaves validUntil null.
     */
    public DateTimePicker(Context context) {
        this.context = context;
    }

    /**
     * type should be 0, 1 or 2, the only values for which setupHourWheel builds an adapter.
     */
    public DateTimePicker(Context context, int type, String validUntil) {
        this.context = context;
        this.type = type;
        this.validUntil = validUntil;
    }

    /**
     * 选择日期时间（不显示分钟）
     * @param editText 显示所选时间
     * @param mode  1 小时默认为 0；5 不能早于当前时间；6 须晚于开始时间；7 须早于结束时间；8 须晚于开始时间且早于用户有效期
     * @param start   开始时间
     * @param end  结束时间
     */
    public void showPicker(final EditText editText, final int mode, final String start, final String end) {
        // Stored in the field because the confirm listener reads DateTimePicker.this.mode rather
        // than the parameter.
        this.mode = mode;
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The flag is set before show(), so it is in place when the window is first attached; it
        // changes how this window relates to the input method.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.show();


        Window window = dialog.getWindow();
        window.setContentView(R.layout.datapick);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);
        // Calendar.HOUR_OF_DAY is the 24-hour field, 0 to 23.
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Minutes are fixed at 0 and the minute wheel is hidden, so every result ends in :00 and
        // the "now" value also has minute 00.
        minute = 0;

        yearWheel = (WheelView) window.findViewById(R.id.year);
        setupYearWheel(year);
        monthWheel = (WheelView) window.findViewById(R.id.month);
        setupMonthWheel(year);
        dayWheel = (WheelView) window.findViewById(R.id.day);
        setupDayWheel(year, month);
        hourWheel = (WheelView) window.findViewById(R.id.hour);
        setupHourWheel();
        minuteWheel = (WheelView) window.findViewById(R.id.minute);
        // Hidden but still set up, because onClick reads its current item, which stays 0.
        minuteWheel.setVisibility(View.GONE);
        setupMinuteWheel();

        yearWheel.setCurrentItem(year - 1950);
        monthWheel.setCurrentItem(month - 1);
        dayWheel.setCurrentItem(day - 1);
        // Mode 1 starts the hour wheel at its first item; other modes use the current hour as the
        // item index.
        if(mode==1) {
            hourWheel.setCurrentItem(0);
        } else {
            hourWheel.setCurrentItem(hour);
        }
        minuteWheel.setCurrentItem(minute);

        yearWheel.setVisibleItems(7);
        monthWheel.setVisibleItems(7);
        dayWheel.setVisibleItems(7);
        hourWheel.setVisibleItems(7);
        minuteWheel.setVisibleItems(7);

        Button btnSet= (Button) window.findViewById(R.id.set);
        Button btnCcancel= (Button) window.findViewById(R.id.cancel);

        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String m = String.valueOf(monthWheel.getCurrentItem() + 1);
                if (m.length() == 1) {
                    m = "0" + m;
                }
                String d = String.valueOf(dayWheel.getCurrentItem() + 1);
                if (d.length() == 1) {
                    d = "0" + d;
                }
                // For type 1 the hour wheel starts at 14, so item 0 is hour 14 and item 9 is 23;
                // for types 0 and 2 the item equals the hour.
                String h = String.valueOf(type==1 ? hourWheel.getCurrentItem()+14 : hourWheel.getCurrentItem());
                if (h.length() == 1) {
                    h = "0" + h;
                }
                String ms =String.valueOf(minuteWheel.getCurrentItem());
                if (ms.length() == 1) {
                    ms = "0" + ms;
                }

                // yyyyMMddHHmm as one number, e.g. 2024-03-05 10:00 gives 202403051000;
                // fixed-width fields make numeric order match time order.
                long l = Long.parseLong((yearWheel.getCurrentItem() + 1950) +  m +  d +  h + ms);

                String monthStr = String.valueOf(month);
                if(monthStr.length()==1) monthStr = "0"+monthStr;
                String dayStr = String.valueOf(day);
                if(dayStr.length()==1) dayStr = "0"+dayStr;
                String hourStr = String.valueOf(hour);
                if(hourStr.length()==1) hourStr = "0"+hourStr;
                String minuteStr = String.valueOf(minute);
                if(minuteStr.length()==1) minuteStr = "0"+minuteStr;

                // With minute forced to 0, at 10:37 this is 202403051000, so picking hour 10
                // equals it and passes the mode-5 check.
                String s = year+""+monthStr+""+dayStr+""+hourStr+""+minuteStr;
                // Formatted as "yyyy-MM-dd HH:mm", the pattern compareDateTime parses.
                String se = yearWheel.getCurrentItem() + 1950 +  "-" + m + "-" +  d + " " + h+":"+ms;


                Log.e("abc", "long=="+l);
                // Mode 5 rejects any time before the current hour and returns, keeping the dialog
                // open.
                if (DateTimePicker.this.mode==5 && l < Long.parseLong(s)) {
                    Toast.makeText(context, "时间不能小于当前时间！", Toast.LENGTH_SHORT).show();
                    return ;
                }

                if(DateTimePicker.this.mode==6) {
                    // Mode 6 passes only on result 3, meaning start parses and is strictly
                    // earlier; an equal time or an unparsable start shows the toast.
                    if(compareDateTime(start, se) == 3) {//结束时间必须大于开始时间

                    } else {
                        ToastUtils.showToast(context, "结束时间必须大于开始时间");
                        return;
                    }
                }

                if(DateTimePicker.this.mode==7) {
                    // Mode 7 requires the choice to be strictly earlier than end, with the same
                    // rejection of equal or unparsable values.
                    if(compareDateTime(se,end) == 3) {//开始时间必须小于结束时间

                    } else {
                        ToastUtils.showToast(context, "开始时间必须小于结束时间");
                        return;
                    }
                }

                // Mode 8 needs start < choice < validUntil, both strict; a validUntil of "不限期" is
                // treated by compareDateTime as a far-future date, so only the start check matters
                // then.
                if (DateTimePicker.this.mode == 8) {
                    if (compareDateTime(start, se) == 3) {//选择的时间必须大于当前时间
                        if (compareDateTime(se, validUntil) == 3)//选择的时间 应该小于用户的有效期
                            editText.setText(se + ":00");
                        else {
                            ToastUtils.showToast(context, "选择时间必须小于当前用户的有效期");
                            return;
                        }
                    } else {
                        ToastUtils.showToast(context, "结束时间必须大于当前时间");
                        return;
                    }
                } else {
                    // Every other mode, including 5, 6 and 7 once their checks pass, writes the
                    // choice with ":00" seconds added.
                    editText.setText(se  +":00");
                }

                // Reached only when no check returned early, so a rejected choice leaves the
                // dialog open.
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

    /*	时间选择：mode 1 入离店时间，5 不能早于当前时间（隐藏分钟），其他为结束保洁时间
        * */
    public void showSimplePicker(final EditText editText, final int mode) {

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.datapick);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Mode 5 compares at minute 00 and hides the minute wheel; other modes keep the real
        // minute in both the snapshot and the wheel's starting item.
        if (mode==5)
            minute = 0;
        else
            minute = calendar.get(Calendar.MINUTE);
        yearWheel = (WheelView) window.findViewById(R.id.year);
        setupYearWheel(year);
        monthWheel = (WheelView) window.findViewById(R.id.month);
        setupMonthWheel(year);
        dayWheel = (WheelView) window.findViewById(R.id.day);
        setupDayWheel(year, month);
        hourWheel = (WheelView) window.findViewById(R.id.hour);
        setupHourWheel();
        minuteWheel = (WheelView) window.findViewById(R.id.minute);
        if (mode==5)
            minuteWheel.setVisibility(View.GONE);
        setupMinuteWheel();

        yearWheel.setCurrentItem(year - 1950);
        monthWheel.setCurrentItem(month - 1);
        dayWheel.setCurrentItem(day - 1);
        if(mode==1) {
            hourWheel.setCurrentItem(0);
        } else {
            hourWheel.setCurrentItem(hour);
        }
        // The minute wheel runs 0–59, so the item index equals the minute.
        minuteWheel.setCurrentItem(minute);

        yearWheel.setVisibleItems(7);
        monthWheel.setVisibleItems(7);
        dayWheel.setVisibleItems(7);
        hourWheel.setVisibleItems(7);
        minuteWheel.setVisibleItems(7);

        Button btnSet= (Button) window.findViewById(R.id.set);
        Button btnCcancel= (Button) window.findViewById(R.id.cancel);

        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String m = String.valueOf(monthWheel.getCurrentItem() + 1);
                if (m.length() == 1) {
                    m = "0" + m;
                }
                String d = String.valueOf(dayWheel.getCurrentItem() + 1);
                if (d.length() == 1) {
                    d = "0" + d;
                }
                // Same hour offset as in showPicker: type 1 adds 14 to the item index.
                String h = String.valueOf(type==1 ? hourWheel.getCurrentItem()+14 : hourWheel.getCurrentItem());
                if (h.length() == 1) {
                    h = "0" + h;
                }
                String ms =String.valueOf(minuteWheel.getCurrentItem());
                if (ms.length() == 1) {
                    ms = "0" + ms;
                }

                long l = Long.parseLong((yearWheel.getCurrentItem() + 1950) +  m +  d +  h + ms);
                String monthStr = String.valueOf(month);
                if(monthStr.length()==1) monthStr = "0"+monthStr;
                String dayStr = String.valueOf(day);
                if(dayStr.length()==1) dayStr = "0"+dayStr;
                String hourStr = String.valueOf(hour);
                if(hourStr.length()==1) hourStr = "0"+hourStr;
                String minuteStr = String.valueOf(minute);
                if(minuteStr.length()==1) minuteStr = "0"+minuteStr;

                String s = year+""+monthStr+""+dayStr+""+hourStr+""+minuteStr;
                String se = yearWheel.getCurrentItem() + 1950 +  "-" + m + "-" +  d + " " + h+":"+ms;

                // Mode 1 writes the value without seconds; under types 1 and 2 only result 3 from
                // compareDateTime is accepted.
                if (mode==1) {//入离店时间
                    if(type==0) //正常
                        editText.setText(""+se);
                    if(type==1) {//入住时间，需早于离店时间
                        if(!TextUtils.isEmpty(validUntil)) {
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
                            // Arguments are reversed here, so the checkout time must be strictly
                            // later than validUntil.
                            if(compareDateTime(validUntil,se) == 3) {//离店时间不能小于入住时间

                                editText.setText(""+se);
                            } else {
                                ToastUtils.showToast(context, "离店时间不能小于入住时间");
                            }
                        } else {
                            editText.setText(""+se);
                        }
                    }
                } else if (mode==5) {
                    // The snapshot has minute 00 in mode 5, so any minute within the current hour
                    // passes.
                    if (l < Long.parseLong(s)) {
                        Toast.makeText(context, "时间不能小于当前时间！", Toast.LENGTH_SHORT).show();
                        return ;
                    }
                    editText.setText(se  +":00");
                } else {
                    // Here the snapshot keeps real minutes, so at 10:37 picking 10:30 is rejected
                    // while 10:37 passes.
                    if (l < Long.parseLong(s)) {
                        Toast.makeText(context, "时间不能小于当前时间！", Toast.LENGTH_SHORT).show();
                        return ;
                    }
                    editText.setText("结束保洁时间："+se);
                }

                // Mode 1 reaches this line even after a rejection toast, closing the dialog
                // without writing.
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
     * endDateTime must be non-null, since equals is called on it; "不限期" is swapped for a fixed
     * far-future date so any earlier parseable start gives 3.
     */
    public int compareDateTime(String startDateTime, String endDateTime){
        if(endDateTime.equals("不限期"))
            endDateTime="3000-12-30 10:30";
        // SimpleDateFormat.parse reads only the matching prefix, so a value such as "2024-03-05
        // 10:00:00" compares at minute precision.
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
        // Years run from 1950 to 50 years past the current one; item 0 is 1950 and the wheel wraps
        // around.
        NumericWheelAdapter numericWheelAdapter1 =  new NumericWheelAdapter(context, 1950, year+50);
        numericWheelAdapter1.setSuffix(" 年");
        numericWheelAdapter1.setTextSize(16);
        yearWheel.setViewAdapter(numericWheelAdapter1);
        yearWheel.setCyclic(true);
        yearWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Reads both wheels at change time so the day count follows the shown year, e.g.
                // February 2024 gets 29 items.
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
                // Rebuilds the day wheel for the new month's length, using the year wheel's
                // current item.
                setupDayWheel(yearWheel.getCurrentItem() + 1950, monthWheel.getCurrentItem() + 1);
            }
        };
        monthWheel.addChangingListener(listener);

    }

    private void setupDayWheel(int year,int month) {
        // A fresh adapter is set on each call; the day wheel's current item is not reset here.
        NumericWheelAdapter numericWheelAdapter1 =  new NumericWheelAdapter(context, 1, daysInMonth(year, month),"%02d");
        numericWheelAdapter1.setSuffix(" 日");
        numericWheelAdapter1.setTextSize(16);
        dayWheel.setViewAdapter(numericWheelAdapter1);
        dayWheel.setCyclic(true);
    }

    private void setupHourWheel() {
        // Stays null for any type other than 0, 1 or 2.
        NumericWheelAdapter numericWheelAdapter1 = null;
        if (type==0)
            numericWheelAdapter1 =  new NumericWheelAdapter(context, 0, 23,"%02d");
        if (type==1)
            numericWheelAdapter1 =  new NumericWheelAdapter(context, 14, 23,"%02d");
        if (type==2)
            numericWheelAdapter1 =  new NumericWheelAdapter(context, 0, 12,"%02d");
        numericWheelAdapter1.setSuffix(" 时");
        numericWheelAdapter1.setTextSize(16);
        hourWheel.setViewAdapter(numericWheelAdapter1);
        hourWheel.setCyclic(true);
    }

    private void setupMinuteWheel() {
        // The range is 0–59, so the item index equals the minute.
        NumericWheelAdapter numericWheelAdapter1 =  new NumericWheelAdapter(context, 00, 59,"%02d");
        numericWheelAdapter1.setSuffix(" 分");
        numericWheelAdapter1.setTextSize(16);
        minuteWheel.setViewAdapter(numericWheelAdapter1);
        minuteWheel.setCyclic(true);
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
            default:
                daysInMonth = 30;
        }
        return daysInMonth;
    }



}
