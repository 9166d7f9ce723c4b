/*
 * Product-detail response that extends BaseResponse and is parsed by JsonResponseParser; fastjson
 * binds its GoodsInfo payload from JSON key Obj.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * Description:GoodsInfobean
 */
@HttpResponse(parser = JsonResponseParser.class)
public class GoodsInfobean extends BaseResponse {

    @JSONField(name = "Obj")
    public GoodsInfo obj;
}
