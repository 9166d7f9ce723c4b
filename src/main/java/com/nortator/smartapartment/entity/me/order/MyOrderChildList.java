/*
 * One product inside an order, read from the Prodinfo array. ProductId and ItemId are ints, while
 * Price and OrderAmount stay strings.
 */
package com.nortator.smartapartment.entity.me.order;

import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class MyOrderChildList {
    public String ProductName;
    public int ProductId;
    public String ProductThumb;
    public String Property;
    public String Price;
    public String OrderAmount;
    public int CommentStatus;


    /**
     * Keys missing from the JSON leave these ints at zero and the strings null.
     */
    public int ItemId;
    public String ServiceAdd;
    public String ServiceType;
    public String ServiceQuery;
}
