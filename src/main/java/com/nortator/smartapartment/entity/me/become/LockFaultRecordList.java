/*
 * One page of fault entries: an int count plus the list bound to the JSON key "list".
 */
package com.nortator.smartapartment.entity.me.become;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class LockFaultRecordList {
    public int count;
    @JSONField(name = "list")
    public List<LockFaultRecordInfo> list;
}
