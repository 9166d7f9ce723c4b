/*
 * Receives a JSONArray list and a device JSONObject through separate success callbacks, plus a
 * signal for an empty list and an error message.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public interface OtherWaterDeviceInfoView extends MvpView {
    void getDataSuccess(JSONArray list);

    void getDatadeviceSuccess(JSONObject jsonObject);
    void setListNoData();
    void getDataError(String msg);
}
