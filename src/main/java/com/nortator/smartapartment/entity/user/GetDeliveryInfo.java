/*
 * One address entry in the delivery list: owner and contact fields, identity and region text,
 * building, unit and room, street and village names, and an integer isdefault flag.
 */
package com.nortator.smartapartment.entity.user;

public class GetDeliveryInfo {

    public String id;
    public String userid;
    public String name;
    public String phone;
    public String idnumber;
    public String issue;
    public String region;
    public String buildingname;
    public String buildingnumber;
    public String unitnumber;
    public String roomid;
    public String address;
    public String remark;
    public int isdefault;
    public String city;
    public String roadname;
    public String villagename;
}
