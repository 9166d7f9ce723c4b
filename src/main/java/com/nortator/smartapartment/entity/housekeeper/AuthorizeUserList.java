/*
 * The data of an AuthorizeUserBean: counts and text fields, plus one AuthorizeUserInfo for each
 * element of list.
 */
package com.nortator.smartapartment.entity.housekeeper;

import java.util.List;

public class AuthorizeUserList {
    public String deadline;
    public int impowercount;
    public int impower;
    public String operatorphone;
    public List<AuthorizeUserInfo> list;
}
