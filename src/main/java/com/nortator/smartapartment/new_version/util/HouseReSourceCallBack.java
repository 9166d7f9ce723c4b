package com.nortator.smartapartment.new_version.util;

import com.alibaba.fastjson.JSONObject;

/**
 * 房源信息的回调
 */

public interface HouseReSourceCallBack {


    /**
     * 返回房源数据
     *
     * @param jsonObject 房源数据
     */
     void callBack(JSONObject jsonObject);



}
