/*
 * Payment-info response that extends BaseResponse and names JsonResponseParser as its xUtils
 * response parser; fastjson binds the Alipay payload from JSON key Obj.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * Description:支付宝信息返回对象
 */
@HttpResponse(parser = JsonResponseParser.class)
public class AlipayBean extends BaseResponse{

    @JSONField(name = "Obj")
    public Alipay obj;
}
