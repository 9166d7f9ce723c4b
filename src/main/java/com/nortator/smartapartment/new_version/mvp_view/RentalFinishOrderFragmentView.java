/*
 * Receives finished orders as a JSONArray, an error String, or a signal for an empty list.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface RentalFinishOrderFragmentView extends MvpView {


    void getRentalFinishOrderFragmentSuccess(JSONArray list);

    void getRentalFinishFragmentError(String msg);

    void setListNoData();
}
