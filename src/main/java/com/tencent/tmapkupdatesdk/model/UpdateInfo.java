/*
 * Holds one app's update details as plain public fields. patchNewApkByPath reads filePath and port
 * from it to build a PatchTask.
 */
package com.tencent.tmapkupdatesdk.model;

public class UpdateInfo {
	public String packageName;
	public String appName;
	public int versionCode;
	public int updateType;
	public String filePath;
	public int state;
	public int flags;
	public String apkUrl;
	public String md5;
	public String sign;
	public byte errorCode;
	public short port = 0;
	public long fileSize = 0;
	public long timeStamp = 0;
	public String extra = "";
	public long offset = 0;
}
