/*
 * Facility list payload: a count and the HouseEquipmentInfo entries taken from the JSON "list"
 * key.
 */
package com.nortator.smartapartment.entity.rental;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 房源配套设施
 */
public class HouseEquipmentList {
	public int count;
	@JSONField(name = "list")
	public List<HouseEquipmentInfo> list;
}
