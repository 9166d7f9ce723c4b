/*
 * Card fee and validity data; cardcount is a string, while administrative and cardfees are
 * doubles.
 */
package com.nortator.smartapartment.entity.me.become;

public class CommunicationInfo {

    public long validtime;
    public String cardid;
    public String telecomcard;
    public String sn;
    public double administrative;
    public String cardcount;
    public double cardfees;
}
