/*
 * Receives detail entries as a JSONArray, a signal for an empty list, or an error message.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface LoseChangeDetailView extends MvpView{
    void getLoseSuccess(JSONArray list);
    void getLoseError(String msg);
    void setListNoData();
}
