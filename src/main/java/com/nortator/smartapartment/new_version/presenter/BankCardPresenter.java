/*
 * Loads, deletes and sets the default bank card for the account, and decides what tapping or
 * confirming a card does based on a caller-supplied type. With type 1 the list is a management
 * screen: a tap sets the server-side default and confirm closes the screen. For any other type a
 * tap hands the chosen card to the view. loadBankCards with type 2 then marks that card as default
 * only in the returned list before showing it.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.BankCardListView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;

import okhttp3.Call;

public class BankCardPresenter implements BasePresenter<BankCardListView> {
    private BankCardListView view;
    @Override
    public void attachView(BankCardListView view) {
        setView(view);
    }

    @Override
    public void detachView() {

    }

    public void setView(BankCardListView view) {

        this.view = view;
    }
    public void deleteBankCard(String id) {

        String url = "accountbankcard/delete/{id}";
        // The {id} placeholder is replaced with the card id; the DELETE is sent with an empty
        // body.
        url = url.replace("{id}",id);
        HttpClient.delete2(url, "", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {

                view.deleteCardSucess();

            }

            @Override
            public void onError(Call call, String error) {
                view.deleteCardError(error);
            }
        });
    }
    /**
     * type selects how the isdefault flags are rewritten before display, and card is read only
     * when type is 2; for a type other than 1 or 2 a successful load reaches no view callback.
     */
    public void loadBankCards(final int type,final JSONObject card) {
        String url = "accountbankcard/get";
        HttpClient.get(url, new BaseCallback() {

            @Override
            public void onSuccess(JSONObject data) {
                JSONArray list = data.getJSONArray("list");
                // Type 1 keeps the server's flags, but if no card has isdefault 1 the first card
                // is flagged in memory so one shows as default; an empty list is passed on
                // unchanged.
                if (type == 1){
                    boolean isdefault = false;
                    for (int i = 0;i<list.size();i++){
                        if (list.getJSONObject(i).getIntValue("isdefault") == 1){
                            isdefault = true;
                            break;
                        }
                    }

                    if (isdefault){
                        view.getBankCardSucess(list);
                    }else{
                        if (list.size() >0)
                            list.getJSONObject(0).put("isdefault",1);
                        view.getBankCardSucess(list);
                    }



                }
                // Type 2 flags every card whose id equals the given card's id and clears the flag
                // on all others, overriding the server's default.
                if (type == 2){
                    for (int i = 0;i<list.size();i++){
                        if (list.getJSONObject(i).getString("id").equals(card.getString("id"))){
                            list.getJSONObject(i).put("isdefault",1);
                        }else{
                            list.getJSONObject(i).put("isdefault",0);
                        }
                    }
                    view.getBankCardSucess(list);


                }

            }

            @Override
            public void onError(Call call, String error) {
                view.getBankCardError(error);
            }
        });
    }
    public void setDefaultBankCard(String id) {
        String url = "accountbankcard/approve/{id}";
        url = url.replace("{id}",id);
        // POST with an empty body; the error text is not handed to the view.
        HttpClient.post2(url,"",new BaseCallback(){

            @Override
            public void onSuccess(JSONObject data) {
                view.setDefalutBankCardSuccess();
            }

            @Override
            public void onError(Call call, String error) {
                view.setDefalutBankCardError();
            }
        });
    }
    /**
     * Type 1 changes the default on the server, and the view is not told of the choice directly.
     */
    public void onCardSelected(int type,JSONObject card) {
        if (type == 1) {
         this.setDefaultBankCard(card.getString("id"));
        } else {
         view.setSelectToWithDrawdePosit(card);
        }

    }

    /**
     * For a type other than 1, finishToQithdrawde runs once per card flagged isdefault 1, and not
     * at all if none is flagged.
     */
    public void onCardConfirmed(int type,JSONArray list) {
        if (type == 1){
            view.finishActivity();
        }else{
            JSONObject card = new JSONObject();
            for (int i = 0;i<list.size();i++){

                if (list.getJSONObject(i).getIntValue("isdefault") == 1){
                    card = list.getJSONObject(i);
                    view.finishToQithdrawde(card);
                }
            }

        }

    }
}
