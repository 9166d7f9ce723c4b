/*
 * Holds one product stock record as public fields: integer counts, two flags and a nested
 * StockChildList price entry.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

public class StockList {
	public int Id;
	public int Stocks;
	public int AlarmNum;
	public String TableName;
	public String PropertyValue;
	public int BuyTimes;
	public int ProductId;
	public boolean IsValid;
	public boolean IsNull;
	public int OrderNum;
	public StockChildList PriceInfo;
}
