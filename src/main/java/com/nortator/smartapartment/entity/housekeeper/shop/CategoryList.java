/*
 * Groups CategoryChlidList items together under one PropertyName string.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

import java.util.List;

/**
 * Description:type
 */
public class CategoryList {

    public String PropertyName;
    public List<CategoryChlidList> Items;
}
