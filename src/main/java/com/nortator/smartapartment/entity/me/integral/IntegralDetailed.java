/*
 * Groups IntegralExpInfo entries under a Month string, with an IsNull flag.
 */
package com.nortator.smartapartment.entity.me.integral;

import java.util.List;

public class IntegralDetailed {

    public boolean IsNull;
    public String Month;

    public List<IntegralExpInfo> ExpInfoList;
}
