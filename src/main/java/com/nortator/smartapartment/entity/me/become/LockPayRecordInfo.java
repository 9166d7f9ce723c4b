/*
 * One payment entry: a double amount, two long times and a rechargeterm string.
 */
package com.nortator.smartapartment.entity.me.become;

public class LockPayRecordInfo {
    public long validtime;
    public double amount;
    public long transactiontime;
    public String rechargeterm;
}
