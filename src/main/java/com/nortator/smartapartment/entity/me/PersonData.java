/*
 * Holds a user's profile fields as public members for xUtils to parse with JsonResponseParser.
 */
package com.nortator.smartapartment.entity.me;

import com.nortator.smartapartment.entity.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class PersonData {

	public String UserFace;
	public String TrueName;
	public int Child;
	public int Sex;
	public String Mobile;
	public String HomePhone;
	public String OfficePhone;
	public String Signe;
	public String Email;
	public String Province;
	/**
	 * ZipCode is an int, so a value written with leading zeros loses them once parsed.
	 */
	public int ZipCode;
	public String Address;
}
