package com.nortator.smartapartment.entity.housekeeper;

import java.util.List;

/**
 * 智能锁授权数据：可授权人数、剩余人数、授权截止时间、房东手机号和已授权用户
 */
public class AuthorizeUserList {
    public int impowercount;
    public int impower;
    public String deadline;
    public String operatorphone;
    public List<AuthorizeUserInfo> list;
}
