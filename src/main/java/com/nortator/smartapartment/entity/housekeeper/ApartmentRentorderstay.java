package com.nortator.smartapartment.entity.housekeeper;

/**
 * 入住人：姓名、证件号和进入次数
 */
public class ApartmentRentorderstay {
    public String name;
    public String certificationnumber;
    public int intocount;
}
