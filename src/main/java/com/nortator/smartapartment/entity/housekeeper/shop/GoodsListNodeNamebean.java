/*
 * Product-list response that extends BaseResponse and is parsed by JsonResponseParser; fastjson
 * binds the GoodsListNodeName page from JSON key Obj.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * Description:产品列表
 */
@HttpResponse(parser = JsonResponseParser.class)
public class GoodsListNodeNamebean extends BaseResponse{

    @JSONField(name = "Obj")
    public GoodsListNodeName obj;
}
