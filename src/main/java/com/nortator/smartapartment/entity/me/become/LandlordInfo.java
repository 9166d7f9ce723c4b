package com.nortator.smartapartment.entity.me.become;

public class LandlordInfo {
    public String id;
    public String userid;//用户id
    public String name;//真实姓名
    public String croptype;//作物类型
    public String phone;//电话
    public String logo;//logo
    public String remark;//地址
    /**
     * Status codes arrive as text here; createTime and modifyTime use camelCase, unlike sibling
     * classes.
     */
    public String status;//0, //状态 0 待审核 1 不通过 2 审核通过
    public String reason;//原因
    public String accountid;//账户id
    public long createTime;//创建时间
    public long modifyTime;//修改时间

}
