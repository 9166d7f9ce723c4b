/*
 * Callbacks that deliver order data or an error string, flag an empty list, and report the
 * noPassOrder outcome.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface ToAuditOrderView extends MvpView{
    void getOrderSuccess(JSONArray jsonArray);
    void getOrderError(String result);
    void noPassOrder();
    void noPassOrderError();
    void setListNoData();
}
