/*
 * Response type whose data key holds a JSON array, which fastjson turns into ServiceObject
 * entries.
 */
package com.nortator.smartapartment.entity.me;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class ServiceBean extends BaseResponse{

	/**
	 * Stays null when data is absent, so callers should check it before iterating.
	 */
	@JSONField(name = "data")
	public List<ServiceObject> data;
}
