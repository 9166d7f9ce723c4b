/*
 * Payload of the delivery response: a count plus the entries under "list".
 */
package com.nortator.smartapartment.entity.user;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GetDeliveryList {

    public int count;
    @JSONField(name = "list")
    public List<GetDeliveryInfo> list;


}
