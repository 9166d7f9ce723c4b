/*
 * Payment response wrapper that reads the JSON "result" key, not "data", into a WXPayResult, with
 * parsing through JsonResponseParser.
 */
package com.nortator.smartapartment.entity.rental;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class WXPayBean extends BaseResponse {
	@JSONField(name = "result")
	public WXPayResult result;
}
