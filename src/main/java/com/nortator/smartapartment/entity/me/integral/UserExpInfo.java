/*
 * ExpNumber arrives as a String while ExpMoney is a double.
 */
package com.nortator.smartapartment.entity.me.integral;

public class UserExpInfo {

    public String ExpNumber;
    public double ExpMoney;
}
