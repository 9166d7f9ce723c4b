/*
 * A notice page: count plus the SystemNoticeInfo entries read from the key list.
 */
package com.nortator.smartapartment.entity.message;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SystemNoticeList {
    public int count;
    @JSONField(name = "list")
    public List<SystemNoticeInfo> list;
}
