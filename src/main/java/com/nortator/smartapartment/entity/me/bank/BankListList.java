/*
 * One page of bank cards: an int count plus the list bound to the JSON key "list".
 */
package com.nortator.smartapartment.entity.me.bank;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BankListList {
    public int count;
    @JSONField(name = "list")
    public List<BankListInfo> list;
}
