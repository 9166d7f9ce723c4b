/*
 * A page of lease orders: count plus the LeaseOrderInfo entries fastjson reads from the key list.
 */
package com.nortator.smartapartment.entity.me.leaseorder;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class LeaseOrderList {
    public int count;
    @JSONField(name = "list")
    public List<LeaseOrderInfo> list;
}
