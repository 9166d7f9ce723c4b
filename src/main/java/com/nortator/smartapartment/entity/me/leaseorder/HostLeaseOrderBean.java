/*
 * Response type for a host's lease-order query. xUtils hands the body to JsonResponseParser, and
 * fastjson fills data from the JSON key data.
 */
package com.nortator.smartapartment.entity.me.leaseorder;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class HostLeaseOrderBean extends BaseResponse {
    @JSONField(name = "data")
    public HostLeaseOrderList data;
}
