/*
 * Receives refund orders as a JSONArray, an error String, or a signal for an empty list.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface RentalRefundOrderFragmentView extends MvpView {
    void getRentalRefundOrderFragmentSuccess(JSONArray list);
    void getRentalRefundOrderFragmentError(String msg);
    void setListNoData();
}
