/*
 * Refund detail response wrapper: fastjson maps the JSON "data" object into a RefundDetailObject,
 * and xUtils parses the body with JsonResponseParser.
 */
package com.nortator.smartapartment.entity.rental;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 *
 * 退款自定义回退
 */
@HttpResponse(parser = JsonResponseParser.class)
public class RefundDetailBean extends BaseResponse {
	@JSONField(name = "data")
    public RefundDetailObject data;
}
