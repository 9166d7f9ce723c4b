/*
 * Response type that xUtils parses with JsonResponseParser; fastjson binds the capitalised "Obj"
 * key to obj, a DistinguishResult holding reason, code and card result.
 */
package com.nortator.smartapartment.entity.me.bank;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class DistinguishBean extends BaseResponse {

    @JSONField(name = "Obj")
    public DistinguishResult obj;


}
