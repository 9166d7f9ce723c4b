/*
 * Plain landlord record with no logic; its fields carry no @JSONField, so their JSON keys are
 * their own names.
 */
package com.nortator.smartapartment.entity.rental;

/**
 * 房东信息
 */

public class ApartmentOwnInfo {
	public String accountid;

	public String createtime;

	public int croptype;

	public String housecertificateurl;

	public String id;

	public String logo;

	public String modifytime;

	public String name;

	public String phone;

	public String reason;

	public String remark;

	public int status;

	public String userid;
}
