package com.nortator.smartapartment.entity;

import org.xutils.http.annotation.HttpResponse;

/**
 * An envelope whose payload is read as plain JSON text.
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CommonResponse extends BaseResponse {
    public String data;
}
