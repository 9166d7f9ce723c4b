/*
 * Region-lookup response that extends BaseResponse and is parsed by JsonResponseParser; its
 * AreaList payload comes from JSON key Obj.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

//获取地区
@HttpResponse(parser = JsonResponseParser.class)
public class Areabean extends BaseResponse{

    @JSONField(name = "Obj")
    public AreaList obj;

}
