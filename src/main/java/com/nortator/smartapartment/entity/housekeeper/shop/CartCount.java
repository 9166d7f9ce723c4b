/*
 * Holds the integer cart Count; CartCountBean embeds it as its Obj payload, and it also names
 * JsonResponseParser.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * Description:购物车数量
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CartCount {

    public int Count;
}
