/*
 * Response wrapper for a real-name record: xUtils passes the body to JsonResponseParser, and
 * fastjson fills data from the JSON key "data".
 */
package com.nortator.smartapartment.entity.me.become;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class RealNameBean extends BaseResponse{

    @JSONField(name = "data")
    public RealNameInfo data;
}
