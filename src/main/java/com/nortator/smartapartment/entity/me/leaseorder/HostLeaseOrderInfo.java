/*
 * One entry of HostLeaseOrderList, filled by fastjson from JSON keys with the same names.
 */
package com.nortator.smartapartment.entity.me.leaseorder;

public class HostLeaseOrderInfo {
    public String rentorderid;
    public String renttimetype;

    public String roomid;
    public double amount;
    public int status;
    public String title;
    public String defaultpicurl;
}
