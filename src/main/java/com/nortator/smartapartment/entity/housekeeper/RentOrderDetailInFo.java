package com.nortator.smartapartment.entity.housekeeper;

import java.util.List;

/**
 * 租房订单详情数据。starttime、endtime 为毫秒字符串，latitude、longitude 为数字字符串。
 */
public class RentOrderDetailInFo {
    public String apartmentid;
    public String openimuserid;
    public String title;
    public String location;
    public String phone;
    public String roomid;
    public String starttime;
    public String endtime;
    public int renttype;
    public int renttimetype;
    public String defaultpicurl;
    public int orderstatus;
    public double payamount;
    public double deposit;
    public double total;
    public double theactualrent;
    public String latitude;
    public String longitude;
    public List<ApartmentRentPlan> apartmentrentplan;
    public List<ApartmentRentorderstay> apartmentrentorderstay;
    public List<ApartmentLockRentorderstay> lockactionrecordlist;
}
