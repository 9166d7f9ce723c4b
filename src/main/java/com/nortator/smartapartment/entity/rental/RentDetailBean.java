/*
 * Rental detail response: fastjson maps the JSON "data" object into a RentDetailObject, which can
 * then be written to a Parcel; parsing uses JsonResponseParser.
 */
package com.nortator.smartapartment.entity.rental;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * 租房详情
 */

@HttpResponse(parser = JsonResponseParser.class)
public class RentDetailBean extends BaseResponse {
    @JSONField(name = "data")
    public RentDetailObject data;
}
