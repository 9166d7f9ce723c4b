/*
 * Keeps the chosen start and end days in static fields that any code can read or replace.
 */
package com.nortator.smartapartment.utils;

import com.nortator.smartapartment.entity.rental.DayTimeEntity;

/**
 * 日期选择保存工具类
 *
 */
public class DayTimeHolder {
    public  static DayTimeEntity startDayTime;
    public  static DayTimeEntity endDayTime;
}
