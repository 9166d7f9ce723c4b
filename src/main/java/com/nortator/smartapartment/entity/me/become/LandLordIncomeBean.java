/*
 * Response type that xUtils parses with JsonResponseParser; fastjson binds the "data" key to a
 * LandLordIncomeList page with totals.
 */
package com.nortator.smartapartment.entity.me.become;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class LandLordIncomeBean extends BaseResponse {

    @JSONField(name = "data")
    public LandLordIncomeList data;
}
