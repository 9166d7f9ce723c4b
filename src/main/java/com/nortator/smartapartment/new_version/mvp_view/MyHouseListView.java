/*
 * Receives a house list as a JSONArray, a signal for an empty list, an error message, or a count
 * passed as a String.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface MyHouseListView extends MvpView{
    void getHouseSuccess(JSONArray result);
    void setListNoData();
    void getHouseError(String errorMsg);
    void getCountSuccess(String count);
}
