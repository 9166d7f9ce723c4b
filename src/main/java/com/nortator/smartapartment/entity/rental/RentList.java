/*
 * List payload inside RentListBean: a count plus the RentInfo entries from the JSON "list" key.
 */
package com.nortator.smartapartment.entity.rental;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 房源列表
 */

public class RentList {
    public int count; //房源列表数量

    @JSONField(name = "list")
    public List<RentInfo> list;


}
