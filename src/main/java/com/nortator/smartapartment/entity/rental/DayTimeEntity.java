/*
 * A plain holder of one calendar cell. Its three constructors each fill a different subset of
 * fields, and any field a constructor skips stays 0.
 */
package com.nortator.smartapartment.entity.rental;

/**
 * A day (or, in the month picker, a month) on the rental calendar. day 0 is an empty cell;
 * status 100 is a cell that can't be picked and 101 one that can.
 */
public class DayTimeEntity {
    private int day;
    private int month;
    private int year;
    /**
     * The index of the month row the cell belongs to. Only the day constructors set it, so it is 0
     * for cells built by the year-month-status constructor.
     */
    private int monthPosition;
    /**
     * No constructor sets this, so it stays 0 until setDayPosition is called.
     */
    private int dayPosition;
    private int status;

    /**
     * This leaves status at 0, which is neither 100 nor 101, so callers that need a pickable state
     * must use the five-argument form or setStatus.
     */
    public DayTimeEntity(int day, int month, int year, int monthPosition) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.monthPosition = monthPosition;
    }

    public DayTimeEntity(int day, int month, int year, int monthPosition, int status) {
        this(day, month, year, monthPosition);
        this.status = status;
    }

    /**
     * The argument order here is year, month, status, unlike the day constructors, which take day
     * first. day, monthPosition and dayPosition all stay 0.
     */
    public DayTimeEntity(int year, int month, int status) {
        this.year = year;
        this.month = month;
        this.status = status;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonthPosition() {
        return monthPosition;
    }

    public void setMonthPosition(int monthPosition) {
        this.monthPosition = monthPosition;
    }

    public int getDayPosition() {
        return dayPosition;
    }

    public void setDayPosition(int dayPosition) {
        this.dayPosition = dayPosition;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
