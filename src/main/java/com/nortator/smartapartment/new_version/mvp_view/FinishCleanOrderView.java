/*
 * Receives finished orders as a JSONArray, a signal for an empty list, or an error message.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface FinishCleanOrderView extends MvpView{
    void getDataSuccess(JSONArray result);
    void setListNoData();
    void getDataError(String msg);
}
