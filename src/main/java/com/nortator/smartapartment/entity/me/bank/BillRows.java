/*
 * Container whose Rows list holds one BillRowsList per bill entry, with no annotation.
 */
package com.nortator.smartapartment.entity.me.bank;

import java.util.List;

public class BillRows {

    public List<BillRowsList> Rows;
}
