/*
 * Product-comment response that extends BaseResponse and is parsed by JsonResponseParser; fastjson
 * binds the CommentCount summary from JSON key Obj.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * Description:商品评论类型
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CommentBean extends BaseResponse{

    @JSONField(name = "Obj")
    public CommentCount obj;
}
