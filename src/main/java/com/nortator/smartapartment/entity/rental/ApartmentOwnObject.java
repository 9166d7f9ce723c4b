/*
 * Payload of ApartmentOwnBean.data: the listings under "apartment", the landlord record under
 * "apartmentowner", plus certification status and a count.
 */
package com.nortator.smartapartment.entity.rental;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 房源对象
 */

public class ApartmentOwnObject {
    @JSONField(name = "apartment")
    public List<ApartmentOwnList> apartment;

    @JSONField(name = "apartmentowner")
    public ApartmentOwnInfo apartmentowner;

    //认证状态
    public int certificationstatus;

    public int count;
}
