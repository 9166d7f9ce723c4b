/*
 * Receives a list as a JSONArray, with a signal for an empty list and an error callback. It also
 * receives delete and submit results, each giving a JSONObject on success or a message on failure.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public interface CardDetailView extends MvpView{
    void getDataSuccess(JSONArray result);
    void setListNoData();
    void getDataError(String msg);
    void deleteSuccess(JSONObject result);
    void deleteError(String msg);
    void submitSuccess(JSONObject result);
    void submitError(String msg);
}
