package com.nortator.smartapartment.entity.me.become;

public class CleanInfo {

    public String id;
    public String userid;//用户id
    public String realname;//真实姓名
    public String phone;//电话
    public String region;//工作区域
    public String domesticcompanies;//所属公司
    public String workexperience;//工作经验
    /**
     * Kept as a String, so the codes arrive as text, unlike the int status in LandlordBecomeInfo.
     */
    public String status;//0, //状态 0 待审核 1 不通过 2 审核通过
    public String reason;//原因
    public String accountid;//账户id
    public String apartmentid;//小区id
    public String logo;//logo
    public long createtime;
    public long modifytime;
}
