/*
 * Receives an order list as a JSONArray, a signal for an empty list, or an error message.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface CleanOrderView extends MvpView {
    void getOrderSuccess(JSONArray list);

    void setListNoData();

    void getOrderError(String msg);
}
