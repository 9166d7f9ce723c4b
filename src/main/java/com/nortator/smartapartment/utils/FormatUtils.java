/*
 * Converts between numbers and strings, formats money to two decimals and builds date strings. The
 * money and rounding formatters pin the US locale so the decimal separator is always a dot, which
 * lets roundTo2Digits parse its own output back into a Double. The date helpers use Calendar and
 * SimpleDateFormat, so results follow the device's default time zone and locale. A shared
 * instance, tied to the first Context passed in, is available through getInstance.
 */
package com.nortator.smartapartment.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FormatUtils {

    public static FormatUtils instance;
    private Context context;

    public FormatUtils(Context context) {
        this.context = context;
    }

    public static synchronized FormatUtils getInstance(Context context){
        if(instance == null){
            instance = new FormatUtils(context);
        }
        return instance;
    }

    /** Double->String */
    public String doubleToString(double doubless){
        return String.valueOf(doubless);
    }

    /** String->Double */
    public Double parseDouble(String doubless){
        // Throws when the text is not a valid number.
        return Double.parseDouble(doubless);
    }

    /** String->Integer */
    public Integer parseInteger(String integer){
        return Integer.parseInt(integer);
    }

    /** Integer->String */
    public String intToString(int integer){
        return String.valueOf(integer);
    }

    /**
     * 四舍五入
     *
     */
    public Double roundTo2Digits(double doub) {
        // DecimalFormat rounds half-even by default, so 3.14159 becomes 3.14 and 0.125 becomes
        // 0.12 before being parsed back.
        NumberFormat formatter = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(formatter.format(doub));
    }

    /**
     * 保留两位小数
     *
     */
    public String formatMoney(double mon) {
        // BigDecimal.valueOf starts from the double's shortest decimal text, so 2.675 rounds
        // half-up to 2.68 rather than following its binary value; the pattern then pads, e.g. 5
        // prints as 5.00.
        BigDecimal bigDecimal = BigDecimal.valueOf(mon);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        double monResult = bigDecimal.doubleValue();
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return df.format(monResult);
    }

    public String formatMoney(String mon) {
        // Parses the text exactly, so 1.005 rounds up to 1.01; malformed text throws
        // NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(mon);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        double monResult = bigDecimal.doubleValue();
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return df.format(monResult);
    }

    public static String formatDateTime(long time) {
        // Prints epoch milliseconds in the device's default time zone; for example, 0 prints as
        // 1970-01-01 08:00:00 in a UTC+8 zone.
        SimpleDateFormat dataFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sysTime = dataFormatter.format(new Date(time));
        return sysTime;
    }
    /**
     * 获取当天日期
     */
    public String getToday(){
        String today;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("");
        today = sdf.format(calendar.getTime());
        return today;
    }

    /** 获取当前YEAR-MONTH */
    public String getCurrentYearMonth(){
        Calendar calendar = Calendar.getInstance();
        // Produces a four-digit year, a hyphen, a two-digit month and the 月 character.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM月");
        String date = sdf.format(calendar.getTime());
        return date;
    }

    /**
     * 获取Tomorrow
     */
    public String getTomorrow(){
        String tomorrow;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("");
        // Adding one to DAY_OF_YEAR rolls over into the next month or year as needed, e.g. from
        // the last day of December to the first of January.
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        tomorrow = sdf.format(calendar.getTime());
        return tomorrow;
    }

    /**
     * 获取两个日期间的差距（天数）
     * @param yearBegine
     * @param monBegine
     * @param dayBegine
     * @param yearEnd
     * @param monEnd
     * @param dayEnd
     */
    public int daysBetween(String yearBegine, String monBegine, String dayBegine,String yearEnd, String monEnd, String dayEnd) {
        // The Date constructor takes the year minus 1900 and a zero-based month, so year 2000
        // becomes 100 and month 3 becomes 2; the millisecond gap divided by 86,400,000 is
        // truncated to whole days.
        Date to = new Date(Integer.valueOf(yearEnd) - 1900,Integer.valueOf(monEnd) - 1,Integer.valueOf(dayEnd));
        Date from = new Date(Integer.valueOf(yearBegine) - 1900,Integer.valueOf(monBegine) - 1,Integer.valueOf(dayBegine));
        long day = (to.getTime() - from.getTime())/(24*60*60*1000);
        return (int) day;
    }

    public static String getWeekdayName(String date){
        String weekday = "";
        SimpleDateFormat df = null;
        SimpleDateFormat dfs = null;
        Date objDate = null;

        try{
            // Input that cannot be parsed is caught and printed, and the method returns weekday
            // still holding its initial value; the day name follows the default locale.
            df = new SimpleDateFormat("yyyy-MM-dd");
            objDate = df.parse(date);
            dfs = new SimpleDateFormat("EEEE");
            weekday = dfs.format(objDate);
        }
        catch (Exception e){
            System.out.println("TimeUtil getFullDateWeekTime Error:"+e.getMessage());
        }

        return weekday;
    }
}
