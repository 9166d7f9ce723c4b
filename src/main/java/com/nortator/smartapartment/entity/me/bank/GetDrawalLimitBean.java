/*
 * Response type parsed with JsonResponseParser through the xUtils annotation; fastjson fills data
 * from the "data" key with a GetDrawalLimitObject carrying balance and withdrawalcount.
 */
package com.nortator.smartapartment.entity.me.bank;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class GetDrawalLimitBean extends BaseResponse {
    @JSONField(name = "data")
    public GetDrawalLimitObject data;
}
