/*
 * Holds one bill entry: serial strings, double Money and Balance, int MoneyType with its text, and
 * a nested time object.
 */
package com.nortator.smartapartment.entity.me;

import com.alibaba.fastjson.annotation.JSONField;

public class UserBillDetail {
	
	public String SerialNumber;
	public String SerialType;
	public String Remark;
	public double Money;
	public double Balance;
	@JSONField(name = "DateAndTime")
	public DateAndTimeObject DateAndTime;
	public int MoneyType;
	public String MoneyTypeText;
	
	
	/**
	 * This is a non-static inner class, so creating an instance needs an enclosing UserBillDetail;
	 * it holds the DateTime string under DateAndTime.
	 */
	public class DateAndTimeObject{
		public String DateTime;
	}
}
