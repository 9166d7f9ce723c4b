/*
 * An element of AuthorizeUserList.list: an id, a phone and an end time, all text.
 */
package com.nortator.smartapartment.entity.housekeeper;

public class AuthorizeUserInfo {
    public String id;
    public String phone;
    public String endtime;
}
