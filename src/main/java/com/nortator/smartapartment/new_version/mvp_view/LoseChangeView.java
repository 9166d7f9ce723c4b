package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONObject;

public interface LoseChangeView extends MvpView{
    void getLoseMoneySucess(String errormoney);
    void getLoseMoneyError(String msg);
    /**
     * Receives an int request code, a Class target and a JSONObject payload together.
     */
    void haveBankCard(int requestCode, Class<?> clazz, JSONObject jsonObject);
    void toBindBankCark();
}
