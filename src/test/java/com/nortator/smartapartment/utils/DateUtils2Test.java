package com.nortator.smartapartment.utils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class DateUtils2Test {

    @Test
    public void countsDaysMonthsAndFormatsDates() throws Exception {
        // day and month ranges picked on the rental calendar
        assertEquals(2, DateUtils2.daysBetweenStrings("2024-03-30", "2024-04-01"));
        assertEquals(0, DateUtils2.daysBetweenStrings("2024-3-5", "2024-03-05"));
        assertEquals(3, DateUtils2.countMonthsBetween("2024-11", "2025-01"));
        assertEquals(1, DateUtils2.countMonthsBetween("2024-05", "2024-05"));
        // the payment deadline one day on, and the seconds left to it
        assertEquals("2024-03-01 10:00:00", DateUtils2.addOneDay("2024-02-29 10:00:00", "yyyy-MM-dd HH:mm:ss"));
        assertEquals(5000, DateUtils2.secondsBetween("2024-01-01 00:00:00", "2024-01-01 01:23:20"));
        // server times in milliseconds
        long millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse("2024-07-05 08:09:10").getTime();
        assertEquals("2024-07-05 08:09:10", DateUtils2.formatDateSecond(millis));
        assertEquals("2024-07-05 08:09", DateUtils2.formatDateMinute(millis));
        assertEquals("2024-07-05", DateUtils2.formatDateLong(millis));
        assertEquals("2024年07月05日", DateUtils2.formatDateChinese(millis));
        // Friday: the withdrawal arrives on Monday, three days later
        java.util.Date friday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse("2024-07-05");
        assertEquals("周五", DateUtils2.getWeekdayName(friday));
        assertEquals("2024-07-08", DateUtils2.addDaysToDate(3, friday));
    }
}
