/*
 * Declares the same eight callbacks as FingerPrintDetailView: a list, delete and submit results
 * given as JSONObject or message, a signal for an empty list, and a name String.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public interface   LockUserFingerPrintDetailView extends MvpView{
    void getDataSuccess(JSONArray result);
    void setListNoData();
    void getDataError(String msg);
    void deleteSuccess(JSONObject result);
    void deleteError(String msg);
    void submitSuccess(JSONObject result);
    void submitError(String msg);
    void getNameSuccess(String name);
}
