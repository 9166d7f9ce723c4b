/*
 * Detail record for a single lease, filled by fastjson from keys with the same names. It nests a
 * list of ApartmentRentorderstay entries.
 */
package com.nortator.smartapartment.entity.me.leaseorder;

import com.nortator.smartapartment.entity.housekeeper.ApartmentRentorderstay;

import java.util.List;

public class LeaseDetailInfo {
    public String rentorderid;
    public String roomid;
    public String title;
    public double amount;
    public int renttype;
    public int renttimetype;
    public String defaultpicurl;
    public String longitude;
    public String latitude;
    public String location;
    public String phone;
    public String username;
    public double deposit;
    /**
     * starttime, endtime and ordertime arrive as longs, while remaintime arrives as a string and
     * nothing here computes it from the others.
     */
    public long starttime;
    public long endtime;
    public String remaintime;
    public long ordertime;
    public List<ApartmentRentorderstay> list;
    public int status;
}
