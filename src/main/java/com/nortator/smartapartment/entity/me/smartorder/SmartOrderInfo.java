/*
 * One smart order, filled by fastjson from keys with the same names. Only starttime and endtime
 * are longs, so deposit, price and status need string parsing for numeric use.
 */
package com.nortator.smartapartment.entity.me.smartorder;

public class SmartOrderInfo {
    public String id;
    public String userid;
    public String createTime;
    public String modifyTime;
    public String defaultpicurl;
    public String apartmentid;
    public String roomid;
    public String name;
    public String title;
    public String deposit;
    public long starttime;
    public long endtime;
    public String status;
    public String rentagreement;
    public String ordernumber;
    public String price;
    public String isinvoice;  // 是否需要发票
    public String remark;
    public String phone;
}
