/*
 * One bill row; Money and Balance are doubles, and its time sits nested inside DateAndTime.
 */
package com.nortator.smartapartment.entity.me.bank;

public class BillRowsList {
    public int Id;
    public double Money;
    public String OrderNum;
    public String Remark;
    public double Balance;
    public BillDateAndTime DateAndTime;
}
