package com.nortator.smartapartment.entity.housekeeper;

public class LocationCityInfo {
    public String Name;
    public String SortLetters;
}
