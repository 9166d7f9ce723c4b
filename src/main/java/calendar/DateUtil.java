/*
 * Static helpers that parse and format "yyyy-MM-dd" strings, using a new SimpleDateFormat on each
 * call. Parse failures are handled differently per method: null, an empty string, or the current
 * date.
 */
package calendar;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	/**
	 * 获取某一周的开始日期
	 * 
	 * @return 周日－日期
	 */
	public static String  getWeekStartDate(String weekDate) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		try {
			Date date= sdf.parse(weekDate);

			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// 以周一为1、周日为7计算星期几，退回到所在周之前的周日
			int d = cal.get(Calendar.DAY_OF_WEEK) - 1;
			// The +7-7 cancels, so the move is back by d days (Wednesday, d=3, goes back 3 to
			// Sunday), but a Sunday goes back a full 7 days to the previous Sunday rather than
			// staying on itself.
			cal.add(Calendar.DAY_OF_MONTH, -(d == 0 ? 7 : d) + 7 - 7);
			// 所在周开始日期
			return sdf.format(cal.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Reached only when parsing fails.
		return null;
	}
    
	/**
	 * 获取某一周的结束日期
	 * 
	 * @return 周日－日期
	 */
	public static String getWeekEndDate() {
		
		// Uses the current date, not a passed-in one.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal = Calendar.getInstance();
		// 获得当前日期是星期几，周日为0
		int dayWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
		// 以周日为一周的最后一天，向后补齐到周日的日期
		cal.add(Calendar.DAY_OF_MONTH, -(dayWeek == 0 ? 7 : dayWeek) + 7);
		// Moves forward 7-dayWeek days for Monday to Saturday (Wednesday, 3, moves +4), and 0 days
		// on a Sunday.
		return sdf.format(cal.getTime());
	}

	
	
	
	/**
	 * 判断日期是周几
	 * 1:周日,2:周一,3:周二,4;周三，5:周四，6:周五，7，周六
	 * @param date
	 * @return
	 */
	public static int getDayOfWeek(String date){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();;
		try {
			Date date2 = sdf.parse(date);
			calendar.setTime(date2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// If parsing failed, the calendar still holds the current time, so today's weekday is
		// returned.
		return calendar.get(Calendar.DAY_OF_WEEK);
	}
	
	/**
	 * 获得日期中间间隔几天
	 * @param currentDate
	 * @param selectDate
	 * @return
	 */
	public static String daysBetween(String currentDate,String selectDate){
		String days="";
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date currDate = sdf.parse(currentDate);
			Date selDate = sdf.parse(selectDate);
			// Whole days of currentDate minus selectDate, truncated by long division: a selectDate
			// three days earlier gives "3", one day later gives "-1". Any failure leaves "".
			days=(currDate.getTime()-selDate.getTime())/(1000*3600*24) + "";
		} catch (Exception e) {
		}
		return days;
	}
	
	/**
	 * 获得上个月最后一天
	 * <p>Title: getLastDayOfPrevMonth</p>
	 * @param date
	 * @return
	 */
	public static String getLastDayOfPrevMonth(String date){
		String lastMonth="";
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date currDate = sdf.parse(date);
		    Calendar cal = Calendar.getInstance();  
	        cal.setTime(currDate);  
	        cal.add(Calendar.MONTH, -1);  
	        // Setting day 1 before the roll keeps the month shift from overflowing on long-month
	        // dates.
	        cal.set(Calendar.DAY_OF_MONTH, 1);  
	        // Rolling day 1 back by one wraps within the same month to its last day without
	        // changing the month.
	        cal.roll(Calendar.DAY_OF_MONTH, -1);  
		    lastMonth= sdf.format(cal.getTime());  
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return lastMonth;
	}
	
	/**
	 * 将日期格式转换为yyyy-mm-dd
	 * <p>Title: normalizeDate</p>
	 * @param date
	 * @return
	 */
	public static String normalizeDate(String date){
		if(TextUtils.isEmpty(date)){
			new Throwable();
		}
		// Splits on "-" and zero-pads month and day to two digits, leaving the year as given
		// (month 3, day 7 become 03 and 07). Input needs three dash-separated parts, or indexing
		// throws.
		String dateStr=date.split("-")[0]+"-"+(date.split("-")[1].length()<2?"0"+date.split("-")[1]:date.split("-")[1])+"-"+(date.split("-")[2].length()<2?"0"+date.split("-")[2]:date.split("-")[2]);
		return dateStr;
	}
}
