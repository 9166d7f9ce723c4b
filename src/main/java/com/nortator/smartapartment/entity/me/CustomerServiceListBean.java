/*
 * Response type that extends BaseResponse and carries one MyServiceList object.
 */
package com.nortator.smartapartment.entity.me;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class CustomerServiceListBean extends BaseResponse{

	/**
	 * Read from the JSON key Obj as an object, not an array.
	 */
	@JSONField(name = "Obj")
	public MyServiceList obj;
}
