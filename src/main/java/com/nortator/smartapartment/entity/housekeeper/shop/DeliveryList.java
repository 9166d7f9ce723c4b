/*
 * One shipping address in the list, with the same fields as DefaultAddress, including the
 * IsDefault and IsNull boolean flags.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

/**
 * Description:收货地址
 */
public class DeliveryList {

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
