/*
 * Order-creation response: fastjson maps the JSON "data" object into an OrderObj whose id names
 * the new order; parsing uses JsonResponseParser.
 */
package com.nortator.smartapartment.entity.rental;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * 支付
 */
@HttpResponse(parser = JsonResponseParser.class)
public class OrderBean extends BaseResponse {
	@JSONField(name = "data")
	public OrderObj data;
}
