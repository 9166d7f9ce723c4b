/*
 * Response type that xUtils parses through JsonResponseParser; it extends BaseResponse and adds
 * one WeiXin object.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class WeiXinBean extends BaseResponse {

	/**
	 * fastjson fills this from the JSON key Obj, so the lowercase field name does not need to
	 * match.
	 */
	@JSONField(name = "Obj")
    public WeiXin obj;
}
