/*
 * Refund record bound by field name from JSON: order number, paid amount, remark and status.
 */
package com.nortator.smartapartment.entity.rental;

/**
 * 退款自定义回退
 */
public class RefundDetailObject {
	public String modifytime;
	public String ordernumber;
	public double payamount;
	public String remak;      //回退备注
	public int status;        //回退状态
}
