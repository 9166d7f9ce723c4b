/*
 * Response type parsed through JsonResponseParser per its xUtils annotation; here the "data" key
 * carries a single long rather than an object.
 */
package com.nortator.smartapartment.entity.me.bank;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class DateBean extends BaseResponse {

    @JSONField(name = "data")
    public long data;
}
