package com.nortator.smartapartment.common;

/**
 * 常量
 */
public interface Common {

	/**平台名称**/
	public final static String System = "android";
	
}
