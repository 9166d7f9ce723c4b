/*
 * Merchant-category response that extends BaseResponse and is parsed by JsonResponseParser;
 * fastjson binds its RecommendClassList payload from JSON key Obj.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * Description:商家分类
 */
@HttpResponse(parser = JsonResponseParser.class)
public class RecommendClass extends BaseResponse{

    @JSONField(name = "Obj")
    public RecommendClassList obj;
}
