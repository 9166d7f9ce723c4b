/*
 * Holds a count and the InvoiceHistoryInfo entries read from the JSON key list.
 */
package com.nortator.smartapartment.entity.me;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class InvoiceHistoryList {

	public int count;
	@JSONField(name = "list")
	public List<InvoiceHistoryInfo> list;
}
