/*
 * Holds a double UserBalance and an int BankCardTotal read under Obj.
 */
package com.nortator.smartapartment.entity.me;

public class MyAcountObject {
	
	public double UserBalance;
	public int BankCardTotal;
	
}
