/*
 * Receives search results as a JSONArray, a signal for an empty list, or an error message.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface RentalSearchView extends MvpView {
    void getSuccess(JSONArray list);

    void setListNoData();

    void getError(String msg);
}
