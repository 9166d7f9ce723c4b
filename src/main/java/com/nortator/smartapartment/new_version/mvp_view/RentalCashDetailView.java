/*
 * Receives cash records as a JSONArray, a signal for an empty list, or an error message.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface RentalCashDetailView  extends MvpView{
    void  getRentalCashSuccess(JSONArray list);

    void setListNoData();

    void getRentalCashError(String msg);


}
