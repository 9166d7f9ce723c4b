/*
 * Response type that xUtils parses with JsonResponseParser; it keeps the BaseResponse fields and
 * maps the JSON "data" key to a GetDeliveryList.
 */
package com.nortator.smartapartment.entity.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class GetDeliveryBean extends BaseResponse {

    @JSONField(name = "data")
    public GetDeliveryList data;

}
