/*
 * Page of lock-use records: an int count and entries read from the JSON key "list".
 */
package com.nortator.smartapartment.entity.me.become;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class LockUseRecordList {

    public int count;

    @JSONField(name = "list")
    public List<LockUseRecordInfo> list;
}
