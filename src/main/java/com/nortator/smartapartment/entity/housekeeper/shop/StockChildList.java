/*
 * Holds three wholesale quantity thresholds with matching prices, plus Price, PriceMember and
 * PriceAgent as doubles and TruePrice as an int.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

public class StockChildList {

    public int NumberWholesale1;
    public int NumberWholesale2;
    public int NumberWholesale3;
    public double PriceWholesale1;
    public double PriceWholesale2;
    public double PriceWholesale3;
    public double Price;
    public double PriceMember;
    public double PriceAgent;
    public int TruePrice;
    public boolean IsNull;
}
