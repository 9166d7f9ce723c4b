/*
 * One page of transactions: an int count plus the list bound to JSON key "list".
 */
package com.nortator.smartapartment.entity.me.bank;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class UserPaymentsList {
    public int count;
    @JSONField(name = "list")
    public List<UserPaymentsInfo> list;
}
