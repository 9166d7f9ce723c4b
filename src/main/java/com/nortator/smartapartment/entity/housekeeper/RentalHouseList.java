/*
 * The data of RentalHouseBean, holding one RentalHouseInfo for each house in list.
 */
package com.nortator.smartapartment.entity.housekeeper;

import java.util.List;

public class RentalHouseList {
    public List<RentalHouseInfo> list;
}
