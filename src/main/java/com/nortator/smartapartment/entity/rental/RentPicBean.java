/*
 * Listing image response: fastjson maps the JSON "data" object into a RentPicObject, and xUtils
 * hands the HTTP body to JsonResponseParser.
 */
package com.nortator.smartapartment.entity.rental;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * 房源图片
 */
@HttpResponse(parser = JsonResponseParser.class)
public class RentPicBean extends BaseResponse {

    @JSONField(name = "data")
    public RentPicObject data;
}
