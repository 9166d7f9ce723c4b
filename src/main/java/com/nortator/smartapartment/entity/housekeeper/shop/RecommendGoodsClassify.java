/*
 * Goods-category node that acts both as a JSON payload and, through BaseEntity and xUtils, as a
 * row in table HS_Shop_Goods_Classify. It matches RecommendClassify but adds a ClassifyId column.
 * Each Column annotation maps a field to a column of the same name.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.db.model.BaseEntity;
import com.nortator.smartapartment.entity.JsonResponseParser;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.http.annotation.HttpResponse;

/**
 * Description:商城商品分类
 */
@Table(name = "HS_Shop_Goods_Classify")
@HttpResponse(parser = JsonResponseParser.class)
public class RecommendGoodsClassify extends BaseEntity{

    @Column(name = "NodeId")
    public int NodeId;
    @Column(name = "NodeName")
    public String NodeName;
    @Column(name = "ClassifyId")
    public int ClassifyId;
    @Column(name = "NodePicUrl")
    public String NodePicUrl;
    @Column(name = "OrderId")
    public int OrderId;
    @Column(name = "Description")
    public String Description;
    /**
     * Child is an int stored in its own column, and nothing here links it to the size of
     * ChildNodeList.
     */
    @Column(name = "Child")
    public int Child;
    /**
     * Sub-categories nest recursively from the ChildNodeList key, and because this field has no
     * Column annotation, the list is kept only in memory.
     */
    @JSONField(name = "ChildNodeList")
    public List<RecommendGoodsClassify> ChildNodeList;
}
