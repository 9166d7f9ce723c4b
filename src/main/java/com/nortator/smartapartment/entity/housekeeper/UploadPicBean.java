package com.nortator.smartapartment.entity.housekeeper;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * 上传图片的结果：图片地址
 */
@HttpResponse(parser = JsonResponseParser.class)
public class UploadPicBean extends BaseResponse {

    @JSONField(name = "data")
    public Data data;

    public static class Data {
        public String fileurl;
    }
}
