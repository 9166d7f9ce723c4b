/*
 * One item inside a CategoryList group, holding a property name and an item name.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

/**
 * Description:type
 */
public class CategoryChlidList {

    public String PropertyName;
    public String ItemName;
}
