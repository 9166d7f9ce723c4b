/*
 * Receives a loaded JSONArray, an error message, or notice that nothing came back.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface ResetLockView extends MvpView{
    void getSuccess(JSONArray jsonArray);
    void getError(String result);
    void setListNoData();
}
