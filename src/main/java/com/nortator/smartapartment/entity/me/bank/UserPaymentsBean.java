/*
 * Response type parsed through JsonResponseParser via its xUtils annotation; fastjson maps the
 * "data" key onto a UserPaymentsList page of transactions.
 */
package com.nortator.smartapartment.entity.me.bank;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class UserPaymentsBean extends BaseResponse{
    @JSONField(name = "data")
    public UserPaymentsList data;
}
