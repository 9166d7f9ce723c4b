/*
 * Image list payload of RentPicBean: a count and the RentPicList entries from the JSON "list" key.
 */
package com.nortator.smartapartment.entity.rental;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 房源图片数据
 */

public class RentPicObject {
    public int count;

    @JSONField(name = "list")
    public List<RentPicList> list;
}
