/*
 * One points log entry with int ids and amounts, flags such as IsConsume, and its time nested in a
 * LogTime object holding a DateTime string.
 */
package com.nortator.smartapartment.entity.me.integral;

public class IntegralExpInfo {

    public int LogId;
    public int OrderId;
    public int ExpNum;
    public int IncomePayout;
    public String Memo;
    public String IP;
    public LogTime LogTime;
    public String Inputer;
    public boolean IsConsume;
    public String Remark;
    public String UserName;
    public boolean IsNull;

    public class LogTime {

        public String DateTime;
    }
}
