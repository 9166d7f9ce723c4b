/*
 * Cart-count response that extends BaseResponse and is parsed by JsonResponseParser; fastjson
 * binds its CartCount payload from JSON key Obj.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * Description:购物车数量
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CartCountBean extends BaseResponse {

    @JSONField(name = "Obj")
    public CartCount obj;
}
