package com.nortator.smartapartment.entity.housekeeper;

/**
 * 已授权用户
 */
public class AuthorizeUserInfo {
    public String id;
    public String phone;
    public String endtime;
}
