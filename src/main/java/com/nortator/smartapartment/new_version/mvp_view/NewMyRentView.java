/*
 * Receives a list as a JSONArray, a signal for an empty list, or an error.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface NewMyRentView extends MvpView {
    void getdataSuccess(JSONArray list);

    void setListNoData();

    void getdataError(String msg);

    /**
     * Repeats the signature of MvpView's stopRequest, so a single method satisfies both.
     */
    void stopRequest();
}
