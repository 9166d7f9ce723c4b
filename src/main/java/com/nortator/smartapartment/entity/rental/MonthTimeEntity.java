package com.nortator.smartapartment.entity.rental;

/**
 * A month (or, in the month picker, a year) row of the rental calendar.
 */
public class MonthTimeEntity {
    private int year;
    private int month;
    private String title;

    public MonthTimeEntity(int year) {
        this.year = year;
    }

    public MonthTimeEntity(int year, int month, String title) {
        this.year = year;
        this.month = month;
        this.title = title;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    /** The row's title, e.g. "2024.3", that the picker's sticky header shows. */
    public String getSticky() {
        return title;
    }
}
