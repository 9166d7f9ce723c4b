/*
 * Receives paid orders as a JSONArray, an error String, or a signal for an empty list.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface RentalGivedMoneyOrderView extends MvpView {
    void getRentalGivedMoneyOrderFragmentSuccess(JSONArray list);
    void getRentalGivedMoneyOrderFragmentError(String msg);
    void setListNoData();
}
