/*
 * Holds the Area entries that fastjson binds from the RegionList key into a private list, which is
 * reached through its setter and getter.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Description:地区列表
 */
public class AreaList {

    @JSONField(name = "RegionList")
    private List<Area> RegionList;

    public void setRegionList(List<Area> RegionList) {
        this.RegionList = RegionList;
    }

    public List<Area> getRegionList() {
        return RegionList;
    }
}
