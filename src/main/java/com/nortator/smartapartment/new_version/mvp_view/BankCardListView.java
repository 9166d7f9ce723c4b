/*
 * Receives a card list as a JSONArray or an error message. It also receives success and error
 * results for setting a default card and for deleting one, a no-argument finish signal, and two
 * calls that each carry a JSONObject.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public interface BankCardListView  extends MvpView{
    void getBankCardSucess(JSONArray list);

    void finishActivity();

    void setDefalutBankCardError();

    void getBankCardError(String msg);
    void finishToQithdrawde(JSONObject jsonObject);
    void setDefalutBankCardSuccess();
    void deleteCardSucess();
    void deleteCardError(String msg);
    void setSelectToWithDrawdePosit(JSONObject jsonObject);
}
