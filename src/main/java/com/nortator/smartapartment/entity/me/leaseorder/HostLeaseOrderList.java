/*
 * A page of host lease orders: count plus the entries fastjson reads from the JSON key list.
 */
package com.nortator.smartapartment.entity.me.leaseorder;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HostLeaseOrderList {
    public int count;
    @JSONField(name = "list")
    public List<HostLeaseOrderInfo> list;
}
