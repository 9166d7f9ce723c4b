/*
 * Holds a balance as a double and an int withdrawalcount.
 */
package com.nortator.smartapartment.entity.me.bank;

public class GetDrawalLimitObject {
    public double balance;
    public int withdrawalcount;
}
