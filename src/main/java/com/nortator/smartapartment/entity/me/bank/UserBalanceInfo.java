/*
 * Balance summary with two double amounts and an int bankcount.
 */
package com.nortator.smartapartment.entity.me.bank;

public class UserBalanceInfo {
    public double balance;
    public double deposit;
    public int bankcount;
}
