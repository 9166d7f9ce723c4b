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
    void userTypeIsShow(int status,int identityFlag,int increaseFlag,int cleaningFlag,int guardFlag);
    /**
     * The version arrives as an int, the apk path as a String, plus an int flag.
     */
    void getCheckAppVersionSucess(int ver, String apkpath, int flag);
    void realName(String realNamestatus);
}
