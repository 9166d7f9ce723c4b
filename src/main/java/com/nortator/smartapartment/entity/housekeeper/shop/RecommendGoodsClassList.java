/*
 * Payload for RecommendGoodsClass: a NodeName plus the RecommendGoodsClassify entries bound from
 * the CategoryList key.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Description:商城商品分类
 */
public class RecommendGoodsClassList {

    @JSONField(name = "NodeName")
    public String NodeName;
    @JSONField(name = "CategoryList")
    public List<RecommendGoodsClassify> CategoryList;
}
