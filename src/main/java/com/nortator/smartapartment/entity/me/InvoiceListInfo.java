/*
 * Holds one order row with ids, an int status, two long times, contact strings, two double amounts
 * and an ischeck flag.
 */
package com.nortator.smartapartment.entity.me;

public class InvoiceListInfo{

	public String id;
	public String userid;
	public String apartmentid;
	public String ordernumber;
	public int status;
	public long createtime;
	public long modifytime;
	public String name;
	public String phone;
	public double payamount;
	public double deposit;
	public boolean ischeck;
}
