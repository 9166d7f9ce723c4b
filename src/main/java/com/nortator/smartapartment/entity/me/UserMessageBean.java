/*
 * Response type that xUtils parses through JsonResponseParser, adding one UserMessage to
 * BaseResponse.
 */
package com.nortator.smartapartment.entity.me;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class UserMessageBean extends BaseResponse{
	
	/**
	 * Filled from the JSON key Obj.
	 */
	@JSONField(name = "Obj")
	public UserMessage obj;
}
