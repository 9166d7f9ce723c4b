/*
 * Transaction row split into day and hours strings, plus type, integer money and desc; the
 * five-argument constructor takes its values in the same order as the fields.
 */
package com.nortator.smartapartment.entity.me.integral;

public class TransactionRecordDetailChild {

    public String timeDay;// 年月日
    public String timeHours;// 时分
    public String type;// 类型
    public int money;// 金额
    public String desc;

    public TransactionRecordDetailChild() {
        super();
    }

    public TransactionRecordDetailChild(String timeDay, String timeHours, String type, int money, String desc) {
        super();
        this.timeDay = timeDay;
        this.timeHours = timeHours;
        this.type = type;
        this.money = money;
        this.desc = desc;
    }
}
