/*
 * Receives cancelled orders as a JSONArray, a signal for an empty list, or an error message.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface HouseManagerCancalOrderFragmentView extends MvpView {
    void getorderSuccess(JSONArray list);

    void setListNoData();

    void getorderError(String msg);
}
