/*
 * Plain holder mapping the JSON "result" key to a WXPayResult, without a parser annotation.
 */
package com.nortator.smartapartment.entity.rental;

import com.alibaba.fastjson.annotation.JSONField;

public class WXPayObj {
	@JSONField(name = "result")
	public WXPayResult result;
}
