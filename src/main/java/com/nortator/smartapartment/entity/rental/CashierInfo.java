/*
 * Checkout breakdown for one rent order: fee parts as doubles plus the amount to pay.
 */
package com.nortator.smartapartment.entity.rental;

/**
 * 收银台
 */
public class CashierInfo {
	public String rentorderid;
	public double rent;
	public double deposit;
	public double administrative;
	public double cardfees;

	public double payamount;//实付金额
}
