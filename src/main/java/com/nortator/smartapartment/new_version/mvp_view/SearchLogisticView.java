/*
 * Callbacks that deliver list data or an error string, and flag an empty result.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface SearchLogisticView extends MvpView{
    void getDataSuccess(JSONArray arrayList);
    void getDataError(String result);
    void setListNoData();
}
