package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONObject;

public interface HouseResourceFragmentView  extends MvpView{

    void getHouseResourceDataSuccess(JSONObject mJsonObject);

    /**
     * The rent type passes both a name and a detail String; the rent time passes only one.
     */
    void excuteRentTypeCallBack(String rentTypeName,String rentTypeDetail);

    void excuteRentTimeTypeCallBack(String rentTimeType);

    void getHOuseResourceDataError(String error);
}
