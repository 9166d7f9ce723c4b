/*
 * Response type whose Obj key holds a JSON array, which fastjson turns into MyService entries.
 */
package com.nortator.smartapartment.entity.me;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class CustomerServiceBean extends BaseResponse{

	/**
	 * Stays null when Obj is absent; callers should check it before iterating.
	 */
	@JSONField(name = "Obj")
	public List<MyService> obj;
}
