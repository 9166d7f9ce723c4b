/*
 * Delivery details whose field names match the JSON keys exactly.
 */
package com.nortator.smartapartment.entity.me.order;

public class GetOrderDliverObject {
    public String ExpressNumber;
    public String QueryCode100;
    public String ExpressName;
}
