/*
 * Holds the title, content, picture URL and URL strings read under Obj.
 */
package com.nortator.smartapartment.entity.me;

public class ShareInfo {
	
	public String Title;
	public String Content;
	public String PicUrl;
	public String Url;
	
}
