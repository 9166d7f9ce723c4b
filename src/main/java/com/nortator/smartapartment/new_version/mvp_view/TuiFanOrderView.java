/*
 * Callbacks that deliver list data or an error string, flag an empty result, and report robOrder
 * success or an error message.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface TuiFanOrderView extends MvpView{
    void getDataSuccess(JSONArray arrayList);
    void getDataError(String result);
    void setListNoData();
    void robOrderSuccess();
    void robOrderError(String result);
}
