package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONObject;

public interface LoseChangeView extends MvpView{
    void getLoseMoneySucess(String money);
    void getLoseMoneyError(String msg);
    /**
     * Receives the card count, a Class target and a JSONObject payload together.
     */
    void haveBankCard(int cardCount, Class<?> clazz, JSONObject jsonObject);
    void toBindBankCark();
}
