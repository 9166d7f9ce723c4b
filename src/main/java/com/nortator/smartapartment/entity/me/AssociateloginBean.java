/*
 * Holds four string fields from a JSON reply and, unlike the Bean types beside it, does not extend
 * BaseResponse.
 */
package com.nortator.smartapartment.entity.me;

import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class AssociateloginBean {
	
	public String access_token;
	public String openimuserid;
	public String openimpassword;
	public String userid;
}
