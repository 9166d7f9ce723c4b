/*
 * Response type that xUtils parses with JsonResponseParser; fastjson binds the "data" key to a
 * LockDetailInfo record of deposit and term values.
 */
package com.nortator.smartapartment.entity.me.become;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class LockDetailBean extends BaseResponse {

    @JSONField(name = "data")
    public LockDetailInfo data;
}
