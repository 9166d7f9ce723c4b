/*
 * Response wrapper for a page of cleaning orders: xUtils routes the body to JsonResponseParser,
 * and fastjson fills data from the key "data".
 */
package com.nortator.smartapartment.entity.me.become;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class RobCleanBean extends BaseResponse{

    @JSONField(name = "data")
    public RobCleanList data;

}
