/*
 * Receives all orders as a JSONArray, an error String, or a signal for an empty list.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface RentalAllOrderFragmentView extends MvpView {
    void getRentalAllOrderFragmentSuccess(JSONArray list);

    void getRentalAllOrderFragmentError(String error);

    void setListNoData();
}
