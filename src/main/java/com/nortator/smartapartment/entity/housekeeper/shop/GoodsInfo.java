/*
 * Full product-detail record that GoodsInfobean carries as its Obj payload, with one public field
 * for each JSON key. The numeric types are mixed: ExpPrice, PriceMarket, Weight and the Present
 * amounts are ints, while the RMB-prefixed prices, UserPrice and the min and max properties prices
 * are strings. Because of this, a change to the server's value format has to be checked field by
 * field.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

/**
 * Description:GoodsInfo
 */
public class GoodsInfo {

    public int ProductId;
    public int ProductType;
    /**
     * EnableExpPrice is a string, unlike the boolean Enable flags further down.
     */
    public String EnableExpPrice;
    public int EliteLevel;
    public boolean IslimitProduct;
    public int LimitNum;
    public int ExpMaxQuantity;
    public int ExpPrice;
    public int PresentId;
    public int PresentNumber;
    public int PresentMoney;
    public int PresentExp;
    public int PresentPoint;
    public int ProductKind;
    public int Discount;
    public int OrderNum;
    public boolean IsFollow;
    public boolean IsHot;
    public boolean IsNew;
    public boolean IsBest;
    public String ExpPriceLabel;
    public String UserPriceLabel;
    public int PriceMarket;
    public int TaxRate;
    public int IncludeTax;
    public int Weight;
    public boolean EnableWholesale;
    public boolean EnableSingleSell;
    public String DependentProducts;
    /**
     * MinPropertiesPrice and MaxPropertiesPrice are strings, so comparing them as numbers needs
     * parsing first.
     */
    public String MinPropertiesPrice;
    public String MaxPropertiesPrice;
    public boolean EnableSale;
    public int StocksProject;
    public boolean IsNull;
    public boolean ShowPropertiesPrice;
    public int ServiceTerm;
    public int ServiceTermUnit;
    public int SalePromotionType;
    public String SubTitle;
    public String RMBMarketPrice;
    public String RMBExpPrice;
    public boolean EnableBuyWhenOutofstock;
    public int Stars;
    /**
     * BuyTimes is an int here, while GoodsListDetails keeps its BuyTimes as a string.
     */
    public int BuyTimes;
    public String DownloadUrl;
    public String ProductParameter;
    public String ProducerName;
    public String TrademarkName;
    public String AfterSale;
    public int CommentCount;
    public String TableName;
    public String Keyword;
    public String ProductName;
    public String ProductNum;
    public String ProductIntro;
    public String MultiplePhoto;
    public String ProductThumb;
    public String ProductPic;
    public String Unit;
    public String RMBPrice;
    /**
     * Stocks, AlarmNum, MinNumber and Minimum are plain ints, and nothing in this class checks
     * their ranges.
     */
    public int Stocks;
    public int AlarmNum;
    public int MinNumber;
    public int Minimum;
    public String Remark;
    public String Properties;
    public String ProductExplain;
    public String PackingList;
    public String BarCode;
    public int SAQCount;
    public int ProductCharacter;
    public String UserPrice;
}
