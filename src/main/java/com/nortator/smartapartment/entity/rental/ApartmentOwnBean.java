/*
 * Response wrapper whose JSON "data" object fastjson maps into an ApartmentOwnObject; xUtils
 * parses the body with JsonResponseParser.
 */
package com.nortator.smartapartment.entity.rental;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * 房源实体
 */

@HttpResponse(parser = JsonResponseParser.class)
public class ApartmentOwnBean extends BaseResponse {
	@JSONField(name = "data")
	public ApartmentOwnObject data;
}
