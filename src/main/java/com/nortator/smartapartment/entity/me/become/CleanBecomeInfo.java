/*
 * Application record carrying identity, account and card fields alongside several separate
 * review-state fields. Most review states are strings holding codes, while status is an int and
 * createtime and modifytime are longs.
 */
package com.nortator.smartapartment.entity.me.become;

public class CleanBecomeInfo {
    public String id;
    public String cleanerid;
    public String userid;
    public String realname;
    public String phone;
    public String region;
    public String domesticcompanies;
    public String workexperience;
    public String address;
    public String cleanerstatus;//0:审核中 1:审核通过 2：审核不通过
    public String reason;
    public String accountid;
    public String astatus;
    /**
     * Unlike the string status fields around it, this one is an int, so checks against it compare
     * numbers rather than strings.
     */
    public int status;
    public String accountbankcardid;
    public String cardnumber;
    public String introduce;
    public String logo;
    public String apartmentid;//小区id
    public String logostatus;//logo 状态(0待审核,1失败,2通过)
    public String ustatus;//用户实名状态(0待审核,1失败,2通过)
    public String phonestatus;//用户手机状态(0待审核,1失败,2通过)
    public String relationsstatus;//本人关系    relationsstatus
    public String introducestatus;//自我介绍 状态(0待审核,1失败,2通过)  introducestatus
    public String addressstatus;// 地址  addressstatus
    public long createtime;
    public long modifytime;
}
