/*
 * Response type parsed by JsonResponseParser that extends CommonResponse, not BaseResponse, and
 * maps the JSON "data" key to a UserInfoObject.
 */
package com.nortator.smartapartment.entity.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class UserInfo extends CommonResponse{
    @JSONField(name="data")
    public UserInfoObject data;
}
