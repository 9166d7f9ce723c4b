/*
 * Rental list response: it extends CommonResponse, not BaseResponse; fastjson maps JSON "data"
 * into a RentList, and xUtils parses the body through JsonResponseParser.
 */
package com.nortator.smartapartment.entity.rental;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * 租房列表bean
 *
 */

@HttpResponse(parser = JsonResponseParser.class)
public class RentListBean extends CommonResponse {
    @JSONField(name = "data")
    public RentList data;
}
