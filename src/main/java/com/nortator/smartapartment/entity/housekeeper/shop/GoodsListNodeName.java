/*
 * Product-list page that pairs a NodeName with an integer Total and a list of GoodsListDetails.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Description:产品列表
 */
public class GoodsListNodeName {

    private String NodeName;
    /**
     * Total comes from JSON and is not derived from the size of productList.
     */
    private int Total;
    /**
     * The annotation binds the ProductList key to this lower-case field name.
     */
    @JSONField(name = "ProductList")
    private List<GoodsListDetails> productList;

    public void setNodeName(String NodeName) {
        this.NodeName = NodeName;
    }

    public String getNodeName() {
        return NodeName;
    }

    public void setProductList(List<GoodsListDetails> ProductList) {
        this.productList = ProductList;
    }

    public List<GoodsListDetails> getProductList() {
        return productList;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public int getTotal() {
        return Total;
    }
}
