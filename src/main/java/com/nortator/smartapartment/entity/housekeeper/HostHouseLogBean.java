package com.nortator.smartapartment.entity.housekeeper;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

import java.util.List;

/**
 * 开锁日志（分页）
 */
@HttpResponse(parser = JsonResponseParser.class)
public class HostHouseLogBean extends BaseResponse {

    @JSONField(name = "data")
    public Data data;

    public static class Data {
        public List<HostHouseLogInfo> list;
    }
}
