/*
 * One lock-use record: a long operation time plus a content string.
 */
package com.nortator.smartapartment.entity.me.become;

public class LockUseRecordInfo {

    public long operationtime;

    public String content;
}
