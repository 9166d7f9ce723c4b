package com.nortator.smartapartment.entity.me.become;

public class LandlordBecomeInfo {
    public String id;
    public String userid;//用户id
    public String realname;//真实姓名
    public String phone;//电话
    public String region;//工作区域
    public String domesticcompanies;//所属公司
    public String workexperience;//工作经验
    public String apartmentid;//地区
    /**
     * Both type and ownerstatus default to 0 when absent from the reply.
     */
    public int type;//身份类别
    public int ownerstatus;//房东状态
    public String apartmentownerid;//工号
    public String housecertificateurl;//房产证照
    /**
     * An int, while the per-item review states below are strings using 0 pending, 1 failed, 2
     * passed.
     */
    public int status;//0, //状态 0 待审核 1 不通过 2 审核通过
    public String reason;//原因
    public String accountid;//账户id
    public String astatus;
    public String accountbankcardid;
    public String cardnumber;
    public String logo;
    public String logostatus;//logo 状态(0待审核,1失败,2通过)
    public String ustatus;//用户实名状态(0待审核,1失败,2通过)
    public String phonestatus;//用户手机状态(0待审核,1失败,2通过)
    public String hstatus;//房产证 状态(0待审核,1失败,2通过)
    public long createtime;
    public long modifytime;


}
