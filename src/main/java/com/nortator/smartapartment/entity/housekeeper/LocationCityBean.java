/*
 * A response that JsonResponseParser fills through xUtils' HttpResponse annotation; unlike the
 * other beans here, its list sits directly in obj rather than under data.
 */
package com.nortator.smartapartment.entity.housekeeper;

import java.util.List;

import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class LocationCityBean extends BaseResponse {
    public List<LocationCityInfo> obj;
}
