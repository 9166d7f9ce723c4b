/*
 * Region entry with a private RegionName, reached through its setter and getter, and a public
 * PostCode field.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

/**
 * Description:地区
 */
public class Area {

    private String RegionName;
    public String PostCode;

    public void setRegionName(String RegionName) {
        this.RegionName = RegionName;
    }

    public String getRegionName() {
        return RegionName;
    }
}
