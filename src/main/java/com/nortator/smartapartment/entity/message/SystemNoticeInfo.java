package com.nortator.smartapartment.entity.message;

public class SystemNoticeInfo {
    public String id;
    public String title;    // 标题
    public String content;  // 内容
    public String remark;  // 备注
    public String amount;
    /**
     * Times are longs, while amount and status stay strings. messagetype is an int code.
     */
    public long createTime;
    public long modifyTime;

    public String category; // 类别
    public String type; //  类型
    public String status;   // 状态
    public String serialnumber; // 编号
    public String resourceurl;  // 图片路径
    public String commonid; // 主体id
    public String userid;   // 用户id
    public long sendtime; // 发送时间
    public int messagetype; // 消息类型
    public int apartmentstatus;
}
