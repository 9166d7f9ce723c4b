/*
 * Receives house data as a JSONObject or an error message. It also receives an int image status,
 * three no-argument signals for the button state, and a house id String once executeProve
 * succeeds.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONObject;

public interface HouseManageHouseFragmentView extends MvpView {
    void getDataSuccess(JSONObject data);
    void getDataError(String msg);
    void setImageStatus(int img);
    void setButtonTextUp();
    void setButtonTextUpdate();
    void setButtonGone();
    void executeProveSuccess(String houseId);
}
