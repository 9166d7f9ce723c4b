/*
 * Receives lock data as a JSONArray, a signal for an empty list, or an error message.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface RentUserInLockDataFragmentView extends MvpView{
    void getDataSuccess(JSONArray list);

    void setListNoData();

    void getDataError(String msg);
}
