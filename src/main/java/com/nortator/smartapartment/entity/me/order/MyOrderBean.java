/*
 * Response type for the user's orders. After xUtils invokes JsonResponseParser, fastjson turns the
 * JSON array under key Obj into MyOrderList entries.
 */
package com.nortator.smartapartment.entity.me.order;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class MyOrderBean extends BaseResponse {
    @JSONField(name = "Obj")
    public List<MyOrderList> obj;
}
