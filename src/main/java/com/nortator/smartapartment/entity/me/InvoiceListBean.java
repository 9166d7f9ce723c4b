/*
 * Response type that reads its payload from the JSON key data and adds it to BaseResponse.
 */
package com.nortator.smartapartment.entity.me;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.BaseResponse;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class InvoiceListBean extends BaseResponse{
	
	/**
	 * Holds the count and the list of InvoiceListInfo rows.
	 */
	@JSONField(name = "data")
	public InvoiceListList data;
}
