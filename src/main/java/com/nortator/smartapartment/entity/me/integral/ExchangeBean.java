/*
 * Response wrapper whose obj is read from the JSON key "Obj", not "data", through
 * JsonResponseParser under xUtils.
 */
package com.nortator.smartapartment.entity.me.integral;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class ExchangeBean extends BaseResponse {

    @JSONField(name = "Obj")
    public Exchange obj;
}
