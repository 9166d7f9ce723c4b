/*
 * Browsing-history response that extends BaseResponse and is parsed by JsonResponseParser; it
 * holds BrowseFootpoint entries from JSON key Obj, typed as ArrayList rather than List.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import java.util.ArrayList;

import org.xutils.http.annotation.HttpResponse;

/**
 * Description:浏览足迹
 */
@HttpResponse(parser = JsonResponseParser.class)
public class FootpointBean extends BaseResponse {

    @JSONField(name = "Obj")
    public ArrayList<BrowseFootpoint> obj;
}
