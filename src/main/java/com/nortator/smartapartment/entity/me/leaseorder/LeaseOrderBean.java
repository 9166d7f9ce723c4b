/*
 * Response type for the lease-order list. xUtils parses it with JsonResponseParser, and fastjson
 * fills data, a LeaseOrderList, from the JSON key data.
 */
package com.nortator.smartapartment.entity.me.leaseorder;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class LeaseOrderBean extends BaseResponse {
    @JSONField(name = "data")
    public LeaseOrderList data;
}
