/*
 * Picture-list response that extends BaseResponse and is parsed by JsonResponseParser; the
 * PictureLink entries come from JSON key Obj, one element for each picture.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Description:图片List
 */
@HttpResponse(parser = JsonResponseParser.class)
public class PictureList extends BaseResponse {

    @JSONField(name = "Obj")
    public List<PictureLink> obj;
}
