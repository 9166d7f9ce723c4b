/*
 * Merchant details decoded from JSON, with every field a String; status, id and userid arrive as
 * text, unlike the int status in RobCleanInfo.
 */
package com.nortator.smartapartment.entity.me.become;

public class MerchantMsgData {

    public String phone;
    public String merchantname;
    public String address;
    public String charter;
    public String corporationname;
    public String corporationphone;
    public String contact;
    public String corporationaddress;
    public String reason;
    public String userid;
    public String email;
    public String id;
    public String status;
}
