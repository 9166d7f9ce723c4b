/*
 * Response type that uses RecommendClassList from the housekeeper shop package as its payload.
 */
package com.nortator.smartapartment.entity.me;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;
import com.nortator.smartapartment.entity.housekeeper.shop.RecommendClassList;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class PersonClass extends BaseResponse{

	/**
	 * The JSON under Obj must have the shape of RecommendClassList for fastjson to fill it.
	 */
	@JSONField(name = "Obj")
	public RecommendClassList obj;
}
