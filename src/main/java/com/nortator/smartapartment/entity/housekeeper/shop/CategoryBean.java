/*
 * Category response that extends BaseResponse and is parsed by JsonResponseParser; the Obj key
 * holds a list of CategoryList groups, each with CategoryChlidList items.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Description:商家邻居类型
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CategoryBean extends BaseResponse{

    @JSONField(name = "Obj")
    public List<CategoryList> obj;
}
