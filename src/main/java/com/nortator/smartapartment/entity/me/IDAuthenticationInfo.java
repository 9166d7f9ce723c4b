/*
 * Holds identity fields, two image strings, an int IdCardValidate code with its reason string, and
 * an IsNull flag.
 */
package com.nortator.smartapartment.entity.me;

public class IDAuthenticationInfo {
	public int Id;
	public String UserName;
	public String TrueName;
	public String IdCard;
	public String IdCardPreImg;
	public String IdCardBackImg;
	public int IdCardValidate;
	public String IdCardValidateReason;
	public boolean IsNull;
}
