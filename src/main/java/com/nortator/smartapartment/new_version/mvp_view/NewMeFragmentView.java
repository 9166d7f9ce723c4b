package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONObject;

public interface NewMeFragmentView extends MvpView{
    void checkAppError(String msg);
    void getUserInfoSucess(JSONObject data);
    void getUserInfoError(String msg);
    /**
     * Five int arguments in a fixed order; swapping flag positions still compiles but mixes up the
     * values.
     */
    void userTypeIsShow(int landlord,int clean,int renter,int setter,int steward);
    /**
     * The version code arrives as an int, the version name as a String, plus the red dot's
     * visibility.
     */
    void getCheckAppVersionSucess(int versionCode, String versionName, int visibility);
    void realName(String realNamestatus);
}
