/*
 * The body of a RentOrderDetailBean: room, order and place fields as the server sends them, with
 * three nested lists for rent plans, stays and lock action records.
 */
package com.nortator.smartapartment.entity.housekeeper;

import java.util.List;

public class RentOrderDetailInFo {
    public String openimuserid;
    public String apartmentid;
    public String roomid;
    public String title;
    public String location;
    public String phone;
    public String defaultpicurl;
    public String starttime;
    public String endtime;
    public int renttype;
    public int renttimetype;
    public int orderstatus;
    /**
     * This is a double, unlike deposit, total and theactualrent, which stay text as sent.
     */
    public double payamount;
    public String deposit;
    public String total;
    public String theactualrent;
    public String latitude;
    public String longitude;
    public List<ApartmentRentPlan> apartmentrentplan;
    public List<ApartmentRentorderstay> apartmentrentorderstay;
    public List<ApartmentLockRentorderstay> lockactionrecordlist;
}
