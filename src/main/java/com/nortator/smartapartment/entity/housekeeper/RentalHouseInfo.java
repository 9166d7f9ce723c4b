/*
 * A house in RentalHouseList.list: id, title, status, cleaning status, location and picture URL.
 */
package com.nortator.smartapartment.entity.housekeeper;

public class RentalHouseInfo {
    public String id;
    public String title;
    public int status;
    public String cleaningstatus;
    public String location;
    public String defaultpicurl;
}
