/*
 * The usual list callbacks plus separate success and error hooks for robOrder and finishOrder;
 * only the error hooks carry a message string.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface StayCleanOrderView extends MvpView{
    void getDataSuccess(JSONArray arrayList);
    void getDataError(String result);
    void setListNoData();
    void robOrderSuccess();
    void robOrderError(String result);
    void finishOrderSuccess();
    void finishOrderError(String result);
}
