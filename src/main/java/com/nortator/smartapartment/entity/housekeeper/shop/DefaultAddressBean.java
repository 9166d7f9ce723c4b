/*
 * Default-address response that extends BaseResponse and is parsed by JsonResponseParser; fastjson
 * binds its DefaultAddress payload from JSON key Obj.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * Description:默认地址
 */
@HttpResponse(parser = JsonResponseParser.class)
public class DefaultAddressBean extends BaseResponse {

    @JSONField(name = "Obj")
    public DefaultAddress obj;
}
