/*
 * Default shipping-address record with its id, IsDefault and IsNull flags, region fields from
 * Country down to Area, phone numbers and zip code; its fields match DeliveryList.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

/**
 * Description:默认地址
 */
public class DefaultAddress {

    public int AddressId;
    public String UserName;
    public boolean IsDefault;
    public String Province;
    public String City;
    public String Area;
    public String Address;
    public String ConsigneeName;
    public String Country;
    public String HomePhone;
    public String Mobile;
    public String ZipCode;
    public boolean IsNull;


}
