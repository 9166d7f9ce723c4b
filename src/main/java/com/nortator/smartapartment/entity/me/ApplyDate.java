/*
 * Wraps one DateTime string and is annotated so xUtils parses it with JsonResponseParser.
 */
package com.nortator.smartapartment.entity.me;

import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class ApplyDate{

	public String DateTime;
}
