/*
 * One hot search word, holding its Content text and an integer queryNum.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

/**
 * Description:商家热词
 */
public class Hot {

    public int queryNum;
    public String Content;
}
