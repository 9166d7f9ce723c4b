/*
 * A response that JsonResponseParser fills through xUtils' HttpResponse annotation; the entries
 * sit one level down, in data.list, as HostHouseLogInfo items.
 */
package com.nortator.smartapartment.entity.housekeeper;

import java.util.List;

import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class HostHouseLogBean extends BaseResponse {
    public Data data;

    public static class Data {
        public List<HostHouseLogInfo> list;
    }
}
