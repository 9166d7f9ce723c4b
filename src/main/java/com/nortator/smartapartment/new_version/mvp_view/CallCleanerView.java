/*
 * Handles three results: a list given as a JSONArray together with an int pager, a single record
 * given as a JSONObject, and the outcome of a call request. Each error callback carries a message
 * String.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public interface CallCleanerView extends MvpView{
    void getListSuccess(JSONArray list,int pager);
    void getListError(String msg);
    void setListNoData();

    void getcleanDataSuccess(JSONObject result);
    void getCleanDataError(String msg);

    void callCleanerSuccess();
    void callCleanerError(String msg);

}
