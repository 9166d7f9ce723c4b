/*
 * One browsing-history entry: product id, name, thumbnail and RMBPrice as a string.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

/**
 * Description:浏览足迹
 */
public class BrowseFootpoint {

    public String ProductThumb;
    public int ProductId;
    public String RMBPrice;
    public String ProductName;
}
