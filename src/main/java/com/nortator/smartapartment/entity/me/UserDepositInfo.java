/*
 * Holds one deposit entry; deposit is a String, while invoicestatus, type and status are ints.
 */
package com.nortator.smartapartment.entity.me;

public class UserDepositInfo {
	
	public String id;
	public String userid;
	public String ordernumber;
	public String apartmentid;
	public String deposit;
	public int invoicestatus;
	public int type;
	public String description;
	public int status;
	public long createtime;
	public long modifytime;
	public String time;
}
