/*
 * Plain holder for three string fields: bankName, cardType and bankLog.
 */
package com.nortator.smartapartment.entity.me.bank;

public class BankInfo {
    public String bankName;
    public String cardType;
    public String bankLog;
}
