package com.nortator.smartapartment.entity.housekeeper;

import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * The landlord's houses for NeedCleanActivity: data.list holds one RentalHouseInfo a house.
 */
@HttpResponse(parser = JsonResponseParser.class)
public class RentalHouseBean extends BaseResponse {
    public RentalHouseList data;
}
