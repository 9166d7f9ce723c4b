/*
 * One entry in the list CustomerServiceBean reads from Obj, with its date nested as a ServiceDate
 * holding a DateTime string.
 */
package com.nortator.smartapartment.entity.me;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class MyService {
	
	public int ServiceId;
	public String ProductName;
	@JSONField(name = "ServiceDate")
	public ServiceDate ServiceDate;
	/**
	 * This ServiceNo is an int, while MyServiceList declares a field of the same name as a String.
	 */
	public int ServiceNo;
	public String ServiceState;
	
}
