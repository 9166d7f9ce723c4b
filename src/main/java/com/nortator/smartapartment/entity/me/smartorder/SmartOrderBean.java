/*
 * Response type for smart orders. JsonResponseParser handles the body, and fastjson maps the key
 * data onto a SmartOrderList, which is itself a BaseResponse subtype.
 */
package com.nortator.smartapartment.entity.me.smartorder;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class SmartOrderBean extends BaseResponse {
    @JSONField(name = "data")
    public SmartOrderList data;
}
