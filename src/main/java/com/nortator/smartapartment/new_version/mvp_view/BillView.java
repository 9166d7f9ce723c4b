/*
 * Receives a bill list as a JSONArray, a signal for an empty list, or an error message from
 * getLoseError.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface BillView extends MvpView{
    void getBillSuccess(JSONArray list);
    void getLoseError(String msg);
    void setListNoData();
}
