package com.nortator.smartapartment.common;

/**
 * 搜索相关常量
 */
public class SearchOptions {

    /** 价格排序参数**/
    public static final String[] priceSortOptions = {"价格 低-高", "价格 高-低"};

    /**距离排序参数**/
    public static final String[] distanceOptions = {"5km", "10km", "15km"};
    
}
