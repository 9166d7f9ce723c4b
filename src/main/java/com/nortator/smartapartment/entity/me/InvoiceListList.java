/*
 * Holds a count and the InvoiceListInfo rows read from the JSON key list.
 */
package com.nortator.smartapartment.entity.me;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class InvoiceListList {

	public int count;
	@JSONField(name = "list")
	public List<InvoiceListInfo> list;
}
