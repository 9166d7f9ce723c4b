/*
 * An element of a rent order detail's apartmentrentplan list: order id, payment time, price and
 * status.
 */
package com.nortator.smartapartment.entity.housekeeper;

public class ApartmentRentPlan {
    public String orderid;
    public String paymenttime;
    public String price;
    public int status;
}
