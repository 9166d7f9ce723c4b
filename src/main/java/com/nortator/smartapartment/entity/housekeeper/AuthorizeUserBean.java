package com.nortator.smartapartment.entity.housekeeper;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * 智能锁授权信息
 */
@HttpResponse(parser = JsonResponseParser.class)
public class AuthorizeUserBean extends BaseResponse {

    @JSONField(name = "data")
    public AuthorizeUserList data;
}
