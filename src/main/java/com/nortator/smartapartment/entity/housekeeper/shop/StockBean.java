/*
 * Stock response that extends BaseResponse and is parsed by JsonResponseParser; fastjson binds its
 * StockList payload from JSON key Obj.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * Description:StockBean
 */
@HttpResponse(parser = JsonResponseParser.class)
public class StockBean extends BaseResponse {

    @JSONField(name = "Obj")
    public StockList obj;
}
