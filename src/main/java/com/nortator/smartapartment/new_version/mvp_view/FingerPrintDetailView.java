/*
 * Receives a list as a JSONArray, a signal for an empty list, or an error. It also receives delete
 * and submit results, each a JSONObject on success or a message on failure, and a name String
 * through getNameSuccess.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public interface FingerPrintDetailView extends MvpView{
    void getDataSuccess(JSONArray result);
    void setListNoData();
    void getDataError(String msg);
    void deleteSuccess(JSONObject result);
    void deleteError(String msg);
    void submitSuccess(JSONObject result);
    void submitError(String msg);
    void getNameSuccess(String name);
}
