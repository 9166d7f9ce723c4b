/*
 * Despite its name, holds a single entry of three strings; MyServiceList keeps a list of these.
 */
package com.nortator.smartapartment.entity.me;

import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
 public class ServiceQueryList{

	public String jingban;
	public String zhuangtai;
	/**
	 * A plain String here, not the ApplyDate class.
	 */
	public String ApplyDate;
}
