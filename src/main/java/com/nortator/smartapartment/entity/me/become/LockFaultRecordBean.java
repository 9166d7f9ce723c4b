/*
 * Response type parsed through JsonResponseParser per its xUtils annotation; fastjson fills data
 * from the "data" key with a LockFaultRecordList page.
 */
package com.nortator.smartapartment.entity.me.become;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class LockFaultRecordBean extends BaseResponse {

    @JSONField(name = "data")
    public LockFaultRecordList data;
}
