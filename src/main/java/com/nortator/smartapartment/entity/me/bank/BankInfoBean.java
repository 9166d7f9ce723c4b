/*
 * Response type that xUtils hands to JsonResponseParser; fastjson binds the capitalised JSON key
 * "Obj" to obj, alongside whatever BaseResponse declares.
 */
package com.nortator.smartapartment.entity.me.bank;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class BankInfoBean extends BaseResponse{

    @JSONField(name = "Obj")
    public BankInfo obj;

}
