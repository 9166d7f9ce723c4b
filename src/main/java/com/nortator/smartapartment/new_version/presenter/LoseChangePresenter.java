/*
 * Fetches the account balance and the bank cards for the view, and keeps no state besides the view
 * itself. loadBalance turns the balance into display text. loadBankCard picks one card and passes
 * the caller's Class argument through to the view unchanged, so the view decides what to do with
 * it.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.LoseChangeView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;

import okhttp3.Call;

public class LoseChangePresenter implements BasePresenter<LoseChangeView> {

    private LoseChangeView view;

    @Override
    public void attachView(LoseChangeView view) {
        setView(view);
    }

    @Override
    public void detachView() {

    }

    public void setView(LoseChangeView view){
        this.view=view;

    }

    public void loadBalance(){
        HttpClient.get("account/get", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                view.getLoseMoneySucess("\uffe5"+result.getBigDecimal("balance"));
            }

            @Override
            public void onError(Call call, String msg) {
                view.getLoseMoneyError(msg);
            }
        });
    }

    public void loadBankCard(Class<?> targetAcitivty){
        HttpClient.get("accountbankcard/get", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONArray data=result.getJSONArray("list");
                JSONObject firstData=new JSONObject();
                // With no cards, the view is asked to bind one. Otherwise it gets the card count
                // and the default card, or the first card if none is default.
                if(data.size()>0){
                    firstData=data.getJSONObject(0);
                    // The first card with isdefault 1 wins. For cards A(0), B(1), C(1) the view
                    // gets B; if no card is default, it keeps A.
                    for(int i=0;i<data.size();i++){
                        if(data.getJSONObject(i).getIntValue("isdefault")==1){
                            firstData=data.getJSONObject(i);
                            break;
                        }
                    }
                    // The count passed here is the full size of the list, not the position of the
                    // chosen card.
                    view.haveBankCard(result.getJSONArray("list").size(),targetAcitivty,firstData);
                }else{
                    view.toBindBankCark();
                }
            }

            @Override
            public void onError(Call call, String msg) {

            }
        });
    }

}
