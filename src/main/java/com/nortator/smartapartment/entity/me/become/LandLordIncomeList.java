/*
 * One page of income entries plus summary totals, filled from matching JSON keys without
 * annotations.
 */
package com.nortator.smartapartment.entity.me.become;

import java.util.List;

public class LandLordIncomeList {

    public int count;
    public double totalrevenue;
    public double unsettledincome;
    public int earningsnumber;
    public List<LandLordIncomeInfo> list;

}
