/*
 * Receives change records as a JSONArray, a signal for an empty list, or an error message.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface HosueManagerChangeListView extends MvpView{
    void getSuccess(JSONArray data);
    void setListNoData();
    void getError(String msg);
}
