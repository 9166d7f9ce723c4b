/*
 * Callbacks that deliver list data or an error string, and flag an empty result.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface SafeguardFragmentView extends MvpView{
    void getdataSuccess(JSONArray arrayList);
    void getdataError(String result);
    void setListNoData();
}
