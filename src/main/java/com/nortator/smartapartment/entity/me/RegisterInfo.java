/*
 * Holds four strings from the registration payload and is annotated for parsing with
 * JsonResponseParser.
 */
package com.nortator.smartapartment.entity.me;

import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class RegisterInfo{
	
	public String userid;
	public String authToken;
	public String openimuserid;
	public String openimpassword;
}
