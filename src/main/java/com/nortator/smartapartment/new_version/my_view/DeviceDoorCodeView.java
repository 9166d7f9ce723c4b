/*
 * Callbacks that deliver list data or an error string, and flag an empty result for this screen.
 */
package com.nortator.smartapartment.new_version.my_view;

import com.alibaba.fastjson.JSONArray;
import com.nortator.smartapartment.new_version.mvp_view.MvpView;

public interface DeviceDoorCodeView extends MvpView{
    void getdataSuccess(JSONArray arrayList);
    void getdataError(String result);
    void setListNoData();
}
