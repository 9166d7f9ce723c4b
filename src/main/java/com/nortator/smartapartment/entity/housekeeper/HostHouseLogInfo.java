/*
 * An element of HostHouseLogBean's data.list: a time and a title, both text.
 */
package com.nortator.smartapartment.entity.housekeeper;

public class HostHouseLogInfo {
    public String time;
    public String title;
}
