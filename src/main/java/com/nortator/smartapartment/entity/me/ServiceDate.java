/*
 * Wraps one DateTime string; MyService nests it as its ServiceDate field.
 */
package com.nortator.smartapartment.entity.me;

import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class ServiceDate {
	
	public String DateTime;
}
