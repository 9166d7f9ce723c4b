/*
 * Response wrapper whose obj is a list of IntegralDetailed groups, read from the JSON key "Obj"
 * through JsonResponseParser under xUtils.
 */
package com.nortator.smartapartment.entity.me.integral;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class IntegralDetailedBean extends BaseResponse{

    @JSONField(name = "Obj")
    public List<IntegralDetailed> obj;
}
