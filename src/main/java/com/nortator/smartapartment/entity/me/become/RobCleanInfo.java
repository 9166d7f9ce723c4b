/*
 * One cleaning order as decoded by fastjson: status is an int, the start, end, create and modify
 * times are longs, and all other fields, ids included, are strings.
 */
package com.nortator.smartapartment.entity.me.become;

public class RobCleanInfo {

    public String id;
    public String userid;
    public String roomid;
    public String title;
    public String logo;
    public String cleaningscope;
    public long cleaningstarttime;
    public long cleaningendtime;
    public String location;
    public long createtime;
    public long modifytime;
    public int status;
    public String cleanerid;
    public String apartmentid;
    public String renttype;
    public String apartmentrentplanid;
}
