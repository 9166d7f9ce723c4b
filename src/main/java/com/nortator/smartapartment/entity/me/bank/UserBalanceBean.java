/*
 * Response type that xUtils parses with JsonResponseParser; the "data" key is bound to a
 * UserBalanceInfo with two amounts and a card count.
 */
package com.nortator.smartapartment.entity.me.bank;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class UserBalanceBean extends BaseResponse {
    @JSONField(name = "data")
    public UserBalanceInfo data;


}
