/*
 * Drives the profile screen: it fetches or parses user info, maps status flags to labels and
 * visibility values, and compares the server's app version with the installed one. Every result
 * goes straight to the view, so setView or attachView must run before any call. The version fields
 * keep the outcome of the last successful check, and an error leaves them unchanged.
 */
package com.nortator.smartapartment.new_version.presenter;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.NewMeFragmentView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.VersionUtils;

import okhttp3.Call;

public class MePresenter implements BasePresenter {
    NewMeFragmentView view;

    @Override
    public void attachView(Object object) {
        setView((NewMeFragmentView) object);
    }

    //版本信息
    int versionCode = 0;
    /**
     * These hold the result of the last version check.
     */
    String versionName = "";
    int versionVisibility = View.VISIBLE;

    public void setView(NewMeFragmentView view) {
        this.view = view;
    }

    public void loadUserInfo() {
        // The response object is passed to the view as received; parseUserInfo feeds the same view
        // method from a JSON string.
        HttpClient.get("user", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                view.getUserInfoSucess(response);
            }

            @Override
            public void onError(Call call, String errorMessage) {
                view.getUserInfoError(errorMessage);
            }
        });
    }
    public void updateRealNameStatus(int isActivation){
        // Only the value 1 picks the first label; 0, 2 or any other number shows the second.
        if (isActivation == 1) {
            view.realName("已认证");
        } else {
            view.realName("去认证  >>");
        }
    }
    /**
     * Each role entry is shown only when its flag is 2. The renter entry is shown only when
     * isRenter is "0".
     */
    public void updateUserTypeVisibility(int ownerStatus, int cleanerStatus, String isRenter, int stewardStatus, int setterStatus) {
        int landlord = ownerStatus == 2 ? View.VISIBLE : View.GONE;
        int clean = cleanerStatus == 2 ? View.VISIBLE : View.GONE;
        // isRenter must not be null, since equals is called on it, and only the exact string "0"
        // makes the entry visible.
        int renter = isRenter.equals("0") ? View.VISIBLE : View.GONE;
        int setter = setterStatus == 2 ? View.VISIBLE : View.GONE;
        // Values are passed as landlord, clean, renter, setter, steward. This differs from the
        // parameter order, where stewardStatus comes before setterStatus.
        int steward = stewardStatus == 2 ? View.VISIBLE : View.GONE;
        //当2为显示
        view.userTypeIsShow(landlord, clean, renter, setter, steward);

    }

    public void checkAppVersion() {
        HttpClient.get("appversion", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                LogUtils.log("返回来的版本"+response.toJSONString());
                // parseInt throws if versionCode is missing or not an integer, before any field or
                // the view is touched.
                int serviceCode = Integer.parseInt(response.getString("versionCode"));
                // Only a strictly newer server code counts as an update. Example: server "12"
                // against installed 10 stores 12, the server's name and VISIBLE. Server "10"
                // against 10 falls to the else branch and reports the installed values with GONE.
                if (serviceCode > VersionUtils.getVersionCode(view.getContext())) {
                    versionCode = Integer.parseInt(response.getString("versionCode"));
                    versionName = response.getString("versionName");
                    versionVisibility = View.VISIBLE;
                } else {
                    versionCode = VersionUtils.getVersionCode(view.getContext());
                    versionName = VersionUtils.getVersionName(view.getContext());
                    versionVisibility = View.GONE;
                }
                view.getCheckAppVersionSucess(versionCode, versionName, versionVisibility);
            }

            @Override
            public void onError(Call call, String errorMessage) {
                LogUtils.log("错误："+errorMessage);
                view.checkAppError(errorMessage);
            }
        });
    }

    public void parseUserInfo(String userJson) {
        // TextUtils.isEmpty covers both null and "", so nothing reaches the view for either.
        if (!TextUtils.isEmpty(userJson)) {
            JSONObject userInfo = JSONObject.parseObject(userJson);
            view.getUserInfoSucess(userInfo);
        }
    }

    @Override
    public void detachView() {

    }
}
