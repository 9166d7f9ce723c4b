/*
 * Cleaning-order page whose count and list match JSON keys by field name.
 */
package com.nortator.smartapartment.entity.me.become;

import java.util.List;

public class RobCleanList {

    public int count;
    public List<RobCleanInfo> list;
}
