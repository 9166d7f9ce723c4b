/*
 * Shipping-address list response that extends BaseResponse and is parsed by JsonResponseParser;
 * the DeliveryList entries come from JSON key Obj.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Description:收货地址列表
 */
@HttpResponse(parser = JsonResponseParser.class)
public class DeliveryBean extends BaseResponse{

    @JSONField(name = "Obj")
    public List<DeliveryList> obj;
}
