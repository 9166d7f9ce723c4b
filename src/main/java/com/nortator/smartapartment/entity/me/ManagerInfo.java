/*
 * Holds one manager profile as public fields, with its modify time nested as an object holding a
 * DateTime string.
 */
package com.nortator.smartapartment.entity.me;

public class ManagerInfo {
	public int Id;
	public int StoreId;
	public int GroupId;
	public String UserName;
	public String NickName;
	public String AvatarPic;
	public int Status;
	public int IsNormal;
	public int IsSuperManager;
	public ModifyTime ModifyTime;
	public String ShareUrl;
	public String RoleText;
	public String Remark;
	public String RoleName;
	public boolean IsNull;
	
	/**
	 * This is a non-static inner class, so creating an instance needs an enclosing ManagerInfo.
	 */
	public class ModifyTime{
		public String DateTime;
	}
	
}
