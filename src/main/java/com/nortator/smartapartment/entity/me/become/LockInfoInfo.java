/*
 * Lock identifiers as strings, with batterylevel as the only int field.
 */
package com.nortator.smartapartment.entity.me.become;

public class LockInfoInfo {
    public int batterylevel;
    public String lockid;
    public String moduleid;
    public String telecomcard;
}
