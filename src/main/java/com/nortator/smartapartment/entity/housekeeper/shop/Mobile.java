/*
 * Contact entry holding a name, a SotrLetters string and a phone number.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

/**
 * Description:获取移动
 */
public class Mobile {

    public String Name;
    public String SotrLetters;
    public String PhoneNumber;
}
