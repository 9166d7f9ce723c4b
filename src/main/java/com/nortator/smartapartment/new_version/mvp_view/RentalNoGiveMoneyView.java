/*
 * Receives unpaid orders as a JSONArray, an error String, or a signal for an empty list.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface RentalNoGiveMoneyView extends MvpView {
    void getRentalNoGiveMoneyOrderFragmentSuccess(JSONArray list);

    void getRentalNoGiveMoneyOrderFragmentError(String message);

    void setListNoData();
}
