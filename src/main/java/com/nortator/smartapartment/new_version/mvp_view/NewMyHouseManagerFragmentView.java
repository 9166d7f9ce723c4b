/*
 * Receives a list as a JSONArray, a signal for an empty list, or an error message.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface NewMyHouseManagerFragmentView extends MvpView{
    void getdataSuccess(JSONArray list);

    void setListNoData();

    void getdataError(String msg);
}
