/*
 * Response type that reads one UserDepositList from the JSON key data and adds it to BaseResponse.
 */
package com.nortator.smartapartment.entity.me;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class UserDepositBean extends BaseResponse{

	/**
	 * Stays null when the reply has no data key.
	 */
	@JSONField(name = "data")
	public UserDepositList data;
}
