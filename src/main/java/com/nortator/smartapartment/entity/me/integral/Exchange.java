/*
 * Exchange record with PascalCase fields matching JSON keys; the pay time sits in a nested PayTime
 * object holding a DateTime string.
 */
package com.nortator.smartapartment.entity.me.integral;

public class Exchange {

    public String Id;
    public String UserName;
    public int ExChangMoney;
    public String PaymentOrderNum;
    public int Status;
    public PayTime PayTime;
    public String Remark;
    public boolean IsNull;

    public class PayTime {

        public String DateTime;
    }
}
