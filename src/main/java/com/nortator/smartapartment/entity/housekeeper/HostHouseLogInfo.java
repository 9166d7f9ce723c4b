package com.nortator.smartapartment.entity.housekeeper;

/**
 * 一条开锁日志：时间（毫秒）和内容
 */
public class HostHouseLogInfo {
    public String time;
    public String title;
}
