/*
 * Cart response that extends BaseResponse and is parsed by JsonResponseParser; the GoodsCart lines
 * come from JSON key Obj, one element for each line.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Description:购物车
 */
@HttpResponse(parser = JsonResponseParser.class)
public class GoodsCartbean extends BaseResponse{

    @JSONField(name = "Obj")
    public List<GoodsCart> obj;
}
