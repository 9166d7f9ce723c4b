/*
 * Response type for system notices. Unlike the order beans, it maps the capitalized JSON key Data
 * onto data, parsed through JsonResponseParser.
 */
package com.nortator.smartapartment.entity.message;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class SystemNoticeBean extends BaseResponse {
    @JSONField(name = "Data")
    public SystemNoticeList data;
}
