/*
 * Hot-word response that extends BaseResponse and is parsed by JsonResponseParser; the Hot entries
 * come from JSON key Obj, one element for each word.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Description:商家热词
 */
@HttpResponse(parser = JsonResponseParser.class)
public class HotBean extends BaseResponse{

    @JSONField(name = "Obj")
    public List<Hot> obj;
}
