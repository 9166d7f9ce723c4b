/*
 * Five string fields, installlockcondition and rates among them, with no numeric types.
 */
package com.nortator.smartapartment.entity.me.intellock;

public class ApplyIntelLockInfo {

    public String name;
    public String phone;
    public String address;
    public String installlockcondition;
    public String rates;
}
