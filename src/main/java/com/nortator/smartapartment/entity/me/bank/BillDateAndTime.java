/*
 * One DateTime value held as an unparsed string, the same shape as BankDateTime.
 */
package com.nortator.smartapartment.entity.me.bank;

public class BillDateAndTime {
    public String DateTime;
}
