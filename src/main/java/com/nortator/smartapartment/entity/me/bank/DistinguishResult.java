/*
 * Wrapper holding a reason string, an int error_code and the card result.
 */
package com.nortator.smartapartment.entity.me.bank;

public class DistinguishResult {
    public String reason;
    public DistinguishList result;
    public int error_code;
}
