/*
 * Fetches one house record by id from newapartment/two/get and forwards the reply object or error
 * message to the bound view, storing nothing else. attachView or bindView must run before
 * loadDetail, since both callbacks call the view.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.HouseRentalDetailFragmentView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;

import okhttp3.Call;

public class RentalHouseDetailPresenter implements BasePresenter {
    private HouseRentalDetailFragmentView view;

    @Override
    public void attachView(Object view) {
        bindView((HouseRentalDetailFragmentView) view);
    }

    @Override
    public void detachView() {
    }

    public void bindView(HouseRentalDetailFragmentView view) {
        this.view = view;
    }

    public void loadDetail(String id) {
        // A null id makes String.replace throw before any request is made.
        String url = "newapartment/two/get/{id}".replace("{id}", id);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                view.getHouseResourceDataSuccess(object);
            }

            @Override
            public void onError(Call call, String message) {
                view.getHOuseResourceDataError(message);
            }
        });
    }
}
