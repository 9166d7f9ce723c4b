/*
 * One listing entry inside ApartmentOwnObject.apartment, a plain field holder with no logic; since
 * no field carries @JSONField, each JSON key must match its field name.
 */
package com.nortator.smartapartment.entity.rental;

/**
 * 常住列表(房源列表)
 */

public class ApartmentOwnList {
    public String apartmentownerid;

    public int auditstatus; //认证状态

    public String beddescription;

    public int bednum;

    public int cleaningstatus;

    /**
     * Typed as double while modifytime is a String, so the two timestamps arrive in different
     * forms.
     */
    public double createtime;

    public String defaultpicurl;

    public String description;

    public int favourableprice; //优惠金额

    public int hallnum;

    public String id;

    public String latitude; //纬度

    public String location; //具体位置（小区）

    public String longitude; //经度

    public int maxrentnum;

    public String modifytime;

    public double price; //常住价格

    public int proportion;

    public int renttimetype;

    public int renttype;

    public String roomid;//房间ID

    public int roomnum;

    public int status; //审核状态

    public String title; //标题

    public int toiletnum;
}
