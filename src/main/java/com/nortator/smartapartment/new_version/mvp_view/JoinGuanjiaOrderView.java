/*
 * Receives a list as a JSONArray, a signal for an empty list, or an error. It also receives a
 * no-argument robOrder success or its error message.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface JoinGuanjiaOrderView extends MvpView{
    void getDataSuccess(JSONArray list);
    void setListNoData();
    void getDataError(String msg);
    void robOrderSuccess();
    void robOrderError(String msg);
}
