/*
 * Income or payment entry with a type, a double amount, a date string and a double balance; the
 * four-argument constructor assigns each field directly.
 */
package com.nortator.smartapartment.entity.me.integral;

public class IncomeAndPayDetail {

    public String type;
    public double number;
    public String date;
    public double balance;

    public IncomeAndPayDetail() {
        super();
    }

    public IncomeAndPayDetail(String type, double number, String date, double balance) {
        super();
        this.type = type;
        this.number = number;
        this.date = date;
        this.balance = balance;
    }
}
