/*
 * Holds six public string fields that WeiXinBean carries under its Obj key.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

public class WeiXin {

	public String partnerId;
	public String prepayId;
	public String sign;
	public String nonceStr;
	public String timeStamp;
	public String trade_type;
}
