/*
 * Response type for an order's delivery data. The annotations route parsing through
 * JsonResponseParser and map the capitalized JSON key Obj onto obj.
 */
package com.nortator.smartapartment.entity.me.order;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class GetOrderDliverBean extends BaseResponse {
    @JSONField(name = "Obj")
    public GetOrderDliverObject obj;
}
