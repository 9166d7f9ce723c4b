/*
 * Receives comments as a JSONArray, an int total through commentCount, a signal for an empty list,
 * or an error message.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;

public interface HouseRentalCommentView  extends MvpView{
    void getRentalHouseCommentSuccess(JSONArray list);

    void commentCount(int total);

    void setListNoData();

    void getRentalHouseCommentError(String msg);

}
