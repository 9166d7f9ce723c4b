/*
 * Holds the QueryList array as ServiceQueryList entries plus three strings;
 * CustomerServiceListBean carries it under the Obj key.
 */
package com.nortator.smartapartment.entity.me;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class MyServiceList {
	
	/**
	 * Mapped from the JSON key QueryList and left null when that key is absent.
	 */
	@JSONField(name = "QueryList")
	public List<ServiceQueryList> QueryList;
	public String AuditReason;
	public String Describe;
	public String ServiceNo;
}
