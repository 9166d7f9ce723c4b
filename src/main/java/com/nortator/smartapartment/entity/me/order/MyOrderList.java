/*
 * One order with its products: fastjson maps the nested Prodinfo array to MyOrderChildList items.
 * The same type serves as the single Obj of OrderCommentBean.
 */
package com.nortator.smartapartment.entity.me.order;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortator.smartapartment.entity.JsonResponseParser;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class MyOrderList {
    public int OrderId;
    public String OrderNum;
    public String InputTime;
    public String MoneyTotal;
    public int PaymentType;
    public int PayStatus;
    public int Status;
    public String StatusTxt;
    public String PayStatusTxt;
    public String ContacterName;
    public int DeliverStatus;
    /**
     * The key name is given explicitly so that the capitalized Prodinfo key binds to this field.
     */
    @JSONField(name = "Prodinfo")
    public List<MyOrderChildList> Prodinfo;
}
