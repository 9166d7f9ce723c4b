package com.nortator.smartapartment.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them: server times in milliseconds to text, day and month counts
 * between two picked dates, and days added to a date.
 */
public class DateUtils2 {

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatDateSecond(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", new Date(millis));
    }

    /** yyyy-MM-dd HH:mm */
    public static String formatDateMinute(long millis) {
        return format("yyyy-MM-dd HH:mm", new Date(millis));
    }

    /** yyyy-MM-dd */
    public static String formatDateLong(long millis) {
        return format("yyyy-MM-dd", new Date(millis));
    }

    /** yyyy年MM月dd日 */
    public static String formatDateChinese(long millis) {
        return format("yyyy年MM月dd日", new Date(millis));
    }

    public static String currentDateTimeString() {
        return formatNow("yyyy-MM-dd HH:mm:ss");
    }

    public static String formatNow(String pattern) {
        return format(pattern, new Date());
    }

    /** The date the given number of days after date, as yyyy-MM-dd. */
    public static String addDaysToDate(int days, Date date) {
        return format("yyyy-MM-dd", addDays(date, days));
    }

    /** The date and time the given number of days after date, as yyyy-MM-dd HH:mm. */
    public static String addDaysToDateTime(int days, Date date) {
        return format("yyyy-MM-dd HH:mm", addDays(date, days));
    }

    /** The day after the given text date, in the same pattern. */
    public static String addOneDay(String date, String pattern) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(addDays(sdf.parse(date), 1));
    }

    private static Date addDays(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    /** Seconds from start to end, both yyyy-MM-dd HH:mm:ss (the caller counts down in seconds). */
    public static long secondsBetween(String start, String end) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return (sdf.parse(end).getTime() - sdf.parse(start).getTime()) / 1000;
    }

    /** Whole days from start to end, both yyyy-M-d. */
    public static int daysBetweenStrings(String start, String end) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
            long diff = sdf.parse(end).getTime() - sdf.parse(start).getTime();
            return (int) Math.round(diff / (24d * 60 * 60 * 1000));
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Months from start to end, both yyyy-M, counting both ends (one picked month is 1). */
    public static int countMonthsBetween(String start, String end) {
        String[] s = start.split("-");
        String[] e = end.split("-");
        return (Integer.parseInt(e[0].trim()) - Integer.parseInt(s[0].trim())) * 12
                + Integer.parseInt(e[1].trim()) - Integer.parseInt(s[1].trim()) + 1;
    }

    /** 周一 … 周日 */
    public static String getWeekdayName(Date date) {
        return format("E", date);
    }
}
