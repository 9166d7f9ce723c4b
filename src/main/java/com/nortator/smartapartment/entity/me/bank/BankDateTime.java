/*
 * Holds one date-time value, kept as a raw, unparsed string.
 */
package com.nortator.smartapartment.entity.me.bank;

public class BankDateTime {

    public String DateTime;
}
