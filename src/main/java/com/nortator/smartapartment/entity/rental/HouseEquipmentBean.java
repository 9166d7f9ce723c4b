/*
 * Facility-type response wrapper: fastjson maps the JSON "data" object into a HouseEquipmentList,
 * and xUtils passes the HTTP body to JsonResponseParser.
 */
package com.nortator.smartapartment.entity.rental;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * 房源配套设施类型
 */
@HttpResponse(parser = JsonResponseParser.class)
public class HouseEquipmentBean extends BaseResponse {
	@JSONField(name = "data")
	public HouseEquipmentList data;
}
