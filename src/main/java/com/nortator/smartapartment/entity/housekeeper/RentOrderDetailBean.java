package com.nortator.smartapartment.entity.housekeeper;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * 租房订单详情
 */
@HttpResponse(parser = JsonResponseParser.class)
public class RentOrderDetailBean extends BaseResponse {

    @JSONField(name = "data")
    public RentOrderDetailInFo data;
}
