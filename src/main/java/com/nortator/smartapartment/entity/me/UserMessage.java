/*
 * Holds an order's contact fields, its product list and its input time, annotated for parsing with
 * JsonResponseParser.
 */
package com.nortator.smartapartment.entity.me;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.JsonResponseParser;
import com.nortator.smartapartment.entity.OrderTime;
import com.nortator.smartapartment.entity.me.order.GoodsProductList;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class UserMessage {

	public String ContacterName;
	public String Mobile;
	public String Address;
	public String Phone;
	public String InvoiceContent;
	/**
	 * Each element of the JSON array ProductList becomes a GoodsProductList.
	 */
	@JSONField(name = "ProductList")
	public List<GoodsProductList> ProductList;
	/**
	 * MoneyTotal and OrderNum are Strings, so any arithmetic on them needs parsing first.
	 */
	public String MoneyTotal;
	public String OrderNum;
	/**
	 * Parsed into an OrderTime object rather than kept as a string.
	 */
	@JSONField(name = "InputTime")
	public OrderTime InputTime;
}
