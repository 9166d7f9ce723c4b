/*
 * Lock deposit and term details; every field is kept as a string, including those named as times
 * or counts.
 */
package com.nortator.smartapartment.entity.me.become;

public class LockDetailInfo {
    public String deposit;
    public String depositstatus;
    public String activationtime;
    public String applyfortime;
    public String expiretime;
    public String deposittime;
    public String cardcount;
    public String remark;

}
