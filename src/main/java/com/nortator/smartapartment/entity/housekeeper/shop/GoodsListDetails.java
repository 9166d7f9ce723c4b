/*
 * Summary of one product in a product list, which GoodsListNodeName holds in its productList. All
 * of its fields are private, so JSON binding and callers go through the setter and getter pairs.
 * Counts and prices are mostly strings, while ids, Stars and EliteLevel are ints, and the three
 * flags are booleans.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

/**
 * Description:产品详情
 */
public class GoodsListDetails {

    private int GeneralId;
    /**
     * GoodRate, GoodNum and BuyTimes are strings, so any arithmetic on them needs parsing by the
     * caller.
     */
    private String GoodRate;
    private String GoodNum;
    private String BuyTimes;
    private int ProductId;
    private String ProductName;
    /**
     * Price, RMBPrice, MarketPrice and RMBMarketPrice are all kept as strings, not numbers.
     */
    private String Price;
    private String RMBPrice;
    private String ProductPic;
    private String ProductIntro;
    private String MarketPrice;
    private String RMBMarketPrice;
    /**
     * Stars and EliteLevel are ints stored as given, with no bounds applied.
     */
    private int Stars;
    /**
     * The three flags are read through getIs-prefixed getters rather than the usual is-prefixed
     * form for booleans.
     */
    private boolean IsHot;
    private boolean IsNew;
    private boolean IsBest;
    private int EliteLevel;

    /**
     * Returns the stored string as is, which is null until a value has been set.
     */
    public String getBuyTimes() {
        return BuyTimes;
    }

    public void setBuyTimes(String BuyTimes) {
        this.BuyTimes = BuyTimes;
    }

    public String getGoodNum() {
        return GoodNum;
    }

    public void setGoodNum(String GoodNum) {
        this.GoodNum = GoodNum;
    }

    public String getGoodRate() {
        return GoodRate;
    }

    public void setGoodRate(String GoodRate) {
        this.GoodRate = GoodRate;
    }

    /**
     * GeneralId is separate from ProductId, and no other member of this class reads it.
     */
    public void setGeneralId(int GeneralId) {
        this.GeneralId = GeneralId;
    }

    public int getGeneralId() {
        return GeneralId;
    }

    public void setProductId(int ProductId) {
        this.ProductId = ProductId;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setPrice(String Price) {
        this.Price = Price;
    }

    public String getPrice() {
        return Price;
    }

    public void setRMBPrice(String RMBPrice) {
        this.RMBPrice = RMBPrice;
    }

    public String getRMBPrice() {
        return RMBPrice;
    }

    public void setProductPic(String ProductPic) {
        this.ProductPic = ProductPic;
    }

    public String getProductPic() {
        return ProductPic;
    }

    public void setProductIntro(String ProductIntro) {
        this.ProductIntro = ProductIntro;
    }

    public String getProductIntro() {
        return ProductIntro;
    }

    public void setMarketPrice(String MarketPrice) {
        this.MarketPrice = MarketPrice;
    }

    public String getMarketPrice() {
        return MarketPrice;
    }

    public void setRMBMarketPrice(String RMBMarketPrice) {
        this.RMBMarketPrice = RMBMarketPrice;
    }

    public String getRMBMarketPrice() {
        return RMBMarketPrice;
    }

    public void setStars(int Stars) {
        this.Stars = Stars;
    }

    public int getStars() {
        return Stars;
    }

    /**
     * Each flag setter stores the value directly, so a flag that was never set reads as false.
     */
    public void setIsHot(boolean IsHot) {
        this.IsHot = IsHot;
    }

    public boolean getIsHot() {
        return IsHot;
    }

    public void setIsNew(boolean IsNew) {
        this.IsNew = IsNew;
    }

    public boolean getIsNew() {
        return IsNew;
    }

    public void setIsBest(boolean IsBest) {
        this.IsBest = IsBest;
    }

    public boolean getIsBest() {
        return IsBest;
    }

    public void setEliteLevel(int EliteLevel) {
        this.EliteLevel = EliteLevel;
    }

    public int getEliteLevel() {
        return EliteLevel;
    }

}
