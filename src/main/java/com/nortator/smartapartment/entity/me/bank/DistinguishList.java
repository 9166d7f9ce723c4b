/*
 * Card description fields as received; cardlength is the only int, and every other field is a
 * string.
 */
package com.nortator.smartapartment.entity.me.bank;

public class DistinguishList {
    public String bankname;
    public String cardname;
    public String cardtype;
    public String cardprefixnum;
    public int cardlength;
    public String banknum;
}
