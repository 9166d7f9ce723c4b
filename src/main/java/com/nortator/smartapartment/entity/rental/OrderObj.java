/*
 * Holds only the id returned for a newly created order.
 */
package com.nortator.smartapartment.entity.rental;

/**
 * 创建订单
 */
public class OrderObj {
	public String id; //id为orderId
}
