/*
 * Receives one rental order's detail as a JSONObject or an error message. It also receives paired
 * success and error callbacks for cancel, refund, relet and cancel-refund. Many further
 * no-argument signals each name a state the implementer reacts to.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONObject;

public interface RentOrderDetailView extends MvpView {
    void getRentalOrderDetailSucess(JSONObject jsonObject);
    void getRentOrderDetailError(String msg);
    void cancalOrderSucess();
    void cnacalOrderError(String msg);
    void refendSuccess();
    void refendError(String msg);
    void finishrefund();
    void refunding();
    void canRefund();
    void canNoRefund();
    void inHouse();
    void outingRoom();
    void canalOrder();
    void noPayMoney();
    void noShowToPay();
    void noPayAllMoney();
    void toauditOrder();
    void showToPay();
    void noPaycanRefund();
    void noPaycanNoRefund();
    void finishComment();
    void monthNoPayMoney();
    void finishMonthPayMoney();
    void finishPayMoney();
    void finishOutRoom();
    void reletSuccess();
    void reletError(String msg);
    /**
     * These three execute callbacks are the only state signals that carry a value: two Strings,
     * then an int named rentImg.
     */
    void executeOrderStatusSuccess(String statusContent);
    void executeReserveTypeSuccess(String reserveType);
    void exeCuteRentTypeSuccess(int rentImg);
    void isShowListview();
    void isHideListView();
    void cancelRefundSuccess();
    void cancelRefundError(String msg);
}
