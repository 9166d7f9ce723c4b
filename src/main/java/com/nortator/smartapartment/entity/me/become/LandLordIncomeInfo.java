/*
 * One income entry; amount is a double, and status is an int whose codes are not defined here.
 */
package com.nortator.smartapartment.entity.me.become;

public class LandLordIncomeInfo {
    public String id;
    public String ordernumber;
    public String rentorderid;
    public double amount;
    public String apartmentid;
    public String apartmentownerid;
    public int status;
    public long createtime;
    public long modifytime;

}
