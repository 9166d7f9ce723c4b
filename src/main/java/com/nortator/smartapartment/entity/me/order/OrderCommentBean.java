/*
 * Response type whose Obj key holds a single MyOrderList, the same shape as one element of
 * MyOrderBean's list, parsed through JsonResponseParser.
 */
package com.nortator.smartapartment.entity.me.order;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class OrderCommentBean extends BaseResponse {
    @JSONField(name = "Obj")
    public MyOrderList obj;
}
