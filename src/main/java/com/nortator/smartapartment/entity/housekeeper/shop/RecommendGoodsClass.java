/*
 * Shop goods-category response that extends BaseResponse and is parsed by JsonResponseParser;
 * fastjson binds its RecommendGoodsClassList payload from JSON key Obj.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * Description:商城商品分类
 */
@HttpResponse(parser = JsonResponseParser.class)
public class RecommendGoodsClass extends BaseResponse{

    @JSONField(name = "Obj")
    public RecommendGoodsClassList obj;
}
