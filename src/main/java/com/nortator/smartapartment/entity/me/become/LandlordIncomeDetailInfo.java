/*
 * Detail of one income entry: every field of LandLordIncomeInfo plus accountid, reson, accountday
 * and settlementnumber, with accountday held as a long.
 */
package com.nortator.smartapartment.entity.me.become;

public class LandlordIncomeDetailInfo {
    public String id;
    public String ordernumber;
    public String rentorderid;
    public double amount;
    public String apartmentid;
    public String apartmentownerid;
    public String accountid;
    public int status;
    public String reson;
    public long accountday;
    public String settlementnumber;
    public long createtime;
    public long modifytime;


}
