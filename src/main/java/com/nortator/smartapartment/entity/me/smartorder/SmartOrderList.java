/*
 * A page of smart orders nested under SmartOrderBean's data. It also extends BaseResponse and
 * carries the parser annotation, so it holds the inherited BaseResponse fields too.
 */
package com.nortator.smartapartment.entity.me.smartorder;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class SmartOrderList extends BaseResponse {
    public int count;
    @JSONField(name = "list")
    public List<SmartOrderInfo> list;
}
