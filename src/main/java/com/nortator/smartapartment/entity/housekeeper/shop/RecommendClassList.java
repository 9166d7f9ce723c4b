/*
 * Payload for RecommendClass: a NodeName plus the RecommendClassify entries bound from the
 * CategoryList key.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Description:商家分类
 */
public class RecommendClassList {

    @JSONField(name = "NodeName")
    public String NodeName;
    @JSONField(name = "CategoryList")
    public List<RecommendClassify> CategoryList;
}
