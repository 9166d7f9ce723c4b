/*
 * Response wrapper whose data field fastjson fills from the JSON key "data", after xUtils routes
 * the body to JsonResponseParser.
 */
package com.nortator.smartapartment.entity.me.become;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class MechantBean extends BaseResponse {

    @JSONField(name = "data")
    public MechantInfo data;
}
