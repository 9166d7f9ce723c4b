/*
 * Six string fields bound by matching names from a JSON payment result.
 */
package com.nortator.smartapartment.entity.rental;

public class WXPayResult {
	public String appid;
	public String noncestr;
	public String partnerid;
	public String prepayid;
	public String sign;
	public String timestamp;
}
