/*
 * Holds the single alipay string that AlipayBean carries as its Obj payload.
 */
package com.nortator.smartapartment.entity.housekeeper.shop;

/**
 * Description:支付宝信息
 */
public class Alipay {

    public String alipay;
}
