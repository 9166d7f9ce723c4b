/*
 * Sends payment-password requests for the view: checkPayPwd posts a password to
 * paymentcode/oneedit, and updatePayPwd posts one to paymentcode/edit. Both send the body
 * {"password": pwd} and turn the server's answer into a success or failure call on the view. The
 * error text is not passed on.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.UpdatePayPwdView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;

import okhttp3.Call;

public class UpdatePayPwdPresenter implements BasePresenter<UpdatePayPwdView> {
    private UpdatePayPwdView view;
    @Override
    public void attachView(UpdatePayPwdView view) {
        setView(view);
    }

    @Override
    public void detachView() {

    }

    public void setView(UpdatePayPwdView view) {

        this.view = view;
    }

    /**
     * Success here means the server accepted the given password, reported through
     * checkPayPwdIsTrueSuccess; any failed call, network or server, goes to checkPayPwdIsError.
     */
    public void checkPayPwd(String pwd) {
        JSONObject param = new JSONObject();
        param.put("password", pwd);
        HttpClient.post2("paymentcode/oneedit", param.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {

                view.checkPayPwdIsTrueSuccess();
            }

            @Override
            public void onError(Call call, String error) {

                view.checkPayPwdIsError();
            }
        });

    }

    /**
     * Same body shape as checkPayPwd but a different endpoint; this presenter keeps no state
     * linking the two calls.
     */
    public void updatePayPwd(String pwd) {
        JSONObject param = new JSONObject();
        param.put("password", pwd);
        HttpClient.post2("paymentcode/edit", param.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {

                view.updatePwdSuccess();
            }

            @Override
            public void onError(Call call, String error) {
                view.updatePwdError();
            }
        });
    }
}
