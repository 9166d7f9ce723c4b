/*
 * Holds an id, a remark, AppUrl, VersionNo as a String and an int UpdateFlag.
 */
package com.nortator.smartapartment.entity.me;

public class VersionInfo {
	
	public int Id;
	public String Remark;
	public String AppUrl;
	public String VersionNo;
	public int UpdateFlag;
	
}
