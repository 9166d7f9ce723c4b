/*
 * Checkout response wrapper: fastjson maps the JSON "data" object into a CashierInfo, with xUtils
 * parsing the body through JsonResponseParser.
 */
package com.nortator.smartapartment.entity.rental;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * 收银台
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CashierBean extends BaseResponse {
	@JSONField(name = "data")
	public CashierInfo data;
}
