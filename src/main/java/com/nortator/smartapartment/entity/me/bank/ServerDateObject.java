/*
 * Uses the same DateTime key as BankDateTime, but typed as java.util.Date instead of a string.
 */
package com.nortator.smartapartment.entity.me.bank;

import java.util.Date;

public class ServerDateObject {
    public Date DateTime;
}
