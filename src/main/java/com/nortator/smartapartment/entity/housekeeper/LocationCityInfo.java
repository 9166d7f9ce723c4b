/*
 * A city in LocationCityBean.obj: its code, its name and the letters it sorts under.
 */
package com.nortator.smartapartment.entity.housekeeper;

public class LocationCityInfo {
    public String CityCode;
    public String Name;
    public String SortLetters;
}
