/*
 * One image entry: the listing id it belongs to and its URL.
 */
package com.nortator.smartapartment.entity.rental;

/**
 * 房源图片列表
 */

public class RentPicList {
    public String apartmentid;
    public String picurl; //图片连接地址
}
