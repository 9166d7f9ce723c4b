/*
 * Response wrapper parsed by JsonResponseParser whose JSON key "Obj", with a capital O, maps to a
 * UserInfo, itself a response type.
 */
package com.nortator.smartapartment.entity.user;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class UserBean extends BaseResponse{
    @JSONField(name = "Obj")
    public  UserInfo obj;
}
