/*
 * One cart line holding the cart item and product ids, a DisableBuy flag and an integer Quantity,
 * while Price, PriceMarket, RMBPrice, RMBPriceMarket, Weight and TotalMoney all arrive as strings.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

/**
 * Description:购物车
 */
public class GoodsCart {

    public int CartItemId;
    public int ProductId;
    public boolean DisableBuy;
    public String ProductNum;
    public String ProductName;
    public String ProductThumb;
    public String Price;
    public String PriceMarket;
    public String RMBPrice;
    public String RMBPriceMarket;
    public int Quantity;
    public String Unit;
    public String Weight;
    public String Property;
    public String PriceRemark;
    public String TotalMoney;
}
