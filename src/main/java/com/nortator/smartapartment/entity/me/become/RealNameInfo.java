/*
 * Real-name record in which createTime and modifyTime are the only non-string fields, both held as
 * long.
 */
package com.nortator.smartapartment.entity.me.become;

public class RealNameInfo {

    public String id;
    public String userid;
    public String name;
    public String idnumber;
    public String idphotoheadurl;
    public String idphotetailurl;
    public long createTime;
    public long modifyTime;
    public String status;
    public String remark;
    public String reason;
}
