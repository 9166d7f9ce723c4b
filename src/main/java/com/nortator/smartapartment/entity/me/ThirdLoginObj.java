/*
 * Has the same four string fields as AssociateloginBean, read here from the data key.
 */
package com.nortator.smartapartment.entity.me;

public class ThirdLoginObj {
	
	public String access_token;
	public String openimuserid;
	public String openimpassword;
	public String userid;
}
