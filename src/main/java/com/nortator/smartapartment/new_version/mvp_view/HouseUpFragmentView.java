/*
 * Receives a house list as a JSONArray, a signal for an empty list, or an error message.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface HouseUpFragmentView extends MvpView{
    void gethouseSuccess(JSONArray list);
    void setListNoData();
    void gethouseError(String msg);
}
