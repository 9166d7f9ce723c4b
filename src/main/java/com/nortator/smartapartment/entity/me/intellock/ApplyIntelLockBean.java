/*
 * Response wrapper for a lock application: fastjson fills data from the JSON key "data" after
 * xUtils routes the body to JsonResponseParser.
 */
package com.nortator.smartapartment.entity.me.intellock;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * 申请智能锁bean
 */
@HttpResponse(parser = JsonResponseParser.class)
public class ApplyIntelLockBean extends BaseResponse {

    @JSONField(name = "data")
    public ApplyIntelLockInfo data;
}
