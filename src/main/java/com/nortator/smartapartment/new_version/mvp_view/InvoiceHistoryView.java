/*
 * Receives invoice records as a JSONArray, a signal for an empty list, or an error message.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface InvoiceHistoryView extends MvpView{
    void getdataSuccess(JSONArray result);
    void setListNoData();
    void getdataError(String msg);
}
