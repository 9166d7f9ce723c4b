/*
 * One product line, annotated for JsonResponseParser though it is not a BaseResponse. Amount and
 * TruePrice are strings and need parsing before any arithmetic.
 */
package com.nortator.smartapartment.entity.me.order;

import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class GoodsProductList {
    public String ProductName;
    public String ProductId;
    public String ProductThumb;
    public String Property;
    public String Amount;
    public String TruePrice;
}
