/*
 * Response type that xUtils parses through JsonResponseParser, adding one ManagerInfo under Obj to
 * BaseResponse.
 */
package com.nortator.smartapartment.entity.me;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class ManagerBean extends BaseResponse{
	
	/**
	 * Stays null when the reply has no Obj key.
	 */
	@JSONField(name="Obj")
	public ManagerInfo obj;
}
