/*
 * One fault entry: an int faulttype, a long time and a faultcause string.
 */
package com.nortator.smartapartment.entity.me.become;

public class LockFaultRecordInfo {
    public int faulttype;
    public long time;
    public String faultcause;
}
