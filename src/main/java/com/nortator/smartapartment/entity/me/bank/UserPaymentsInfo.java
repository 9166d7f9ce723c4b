/*
 * One account transaction. accountbalance is held as a string while amount is a double, and
 * tradetime, createtime and modifytime are longs.
 */
package com.nortator.smartapartment.entity.me.bank;

public class UserPaymentsInfo {
    public String id;
    public String accountid;
    public String accountbalance;
    public String tradenumber;
    public long tradetime;
    public String description;
    public double amount;
    public String remark;
    public int type;
    public long createtime;
    public long modifytime;
}
