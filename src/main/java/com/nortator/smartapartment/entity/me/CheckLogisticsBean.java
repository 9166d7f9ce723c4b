/*
 * Response type that xUtils parses through JsonResponseParser; it extends BaseResponse and carries
 * one CheckLogisticsObject.
 */
package com.nortator.smartapartment.entity.me;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class CheckLogisticsBean extends  BaseResponse{
	
	/**
	 * Filled from the JSON key Obj; it stays null when the reply has no such key.
	 */
	@JSONField(name = "Obj")
	public CheckLogisticsObject obj;
}
