/*
 * Receives one house record as a JSONObject on success, or an error String on failure.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONObject;

public interface HouseRentalDetailFragmentView extends MvpView{

    void getHouseResourceDataSuccess(JSONObject mJsonObject);


    void getHOuseResourceDataError(String error);
}
