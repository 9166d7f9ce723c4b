/*
 * Response type read by JsonResponseParser via the xUtils annotation; fastjson maps the
 * capitalised "Obj" key onto obj, a BillRows container.
 */
package com.nortator.smartapartment.entity.me.bank;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class BillBean extends BaseResponse {
    @JSONField(name = "Obj")
    public BillRows obj;

}
