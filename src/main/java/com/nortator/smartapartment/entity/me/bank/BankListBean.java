/*
 * Response type parsed by JsonResponseParser through the xUtils annotation; fastjson fills data
 * from the "data" key with a BankListList page.
 */
package com.nortator.smartapartment.entity.me.bank;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class BankListBean extends BaseResponse{
    @JSONField(name = "data")
    public BankListList data;
}
