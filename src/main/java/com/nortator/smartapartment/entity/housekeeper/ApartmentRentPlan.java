package com.nortator.smartapartment.entity.housekeeper;

/**
 * 租金计划：一期的订单、金额、付款时间和状态（0 未付，1 已付）
 */
public class ApartmentRentPlan {
    public String orderid;
    public double price;
    public String paymenttime;
    public int status;
}
