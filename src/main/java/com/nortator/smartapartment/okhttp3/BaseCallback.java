/*
 * OkHttp callback base that turns each server reply into an onSuccess or onError call, posted
 * through the shared Handler from HttpClient so that subclasses run on that Handler's thread.
 * onResponse reads the body on OkHttp's thread, parses it as JSON and branches on the HTTP status
 * and the "ret" field. An HTTP 401 carrying a type header while the user is logged in calls
 * forceLogout instead. forceLogout clears the stored login state and token, sends the user to the
 * login screen with details taken from the response headers, and logs out of the JPush IM client.
 */
package com.nortator.smartapartment.okhttp3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.login.LoginActivity;
import com.nortator.smartapartment.utils.LoginHelper;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.SpUtils;

import java.io.IOException;
import java.util.HashMap;

import jiguang.chat.utils.ImUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class BaseCallback implements Callback {
    /**
     * The Handler is bound to the Looper of the thread that first asked HttpClient for it, and
     * every callback below is posted there.
     */
    private Handler handler = HttpClient.getInstance().getHandler();
    /**
     * A value of 0 makes onSuccess receive the reply's "data" object, and any other value makes it
     * receive only the reply's "msg".
     */
    private int code=0;
    private PrefsStore dataStore;
    private SharedPreferences prefs;

    public abstract void onSuccess(JSONObject object);

    public abstract void onError(Call call, String msg);

    public BaseCallback(){
        if (dataStore == null) {
            dataStore = PrefsStore.getInstance(SmartApplication.getContext());
        }
        if (prefs == null) {
            prefs = SmartApplication.getContext().getSharedPreferences("AppTokenValue", Context.MODE_PRIVATE);
        }
    }

    /**
     * Pass a non-zero code for calls whose success reply carries a message rather than data.
     */
    public BaseCallback(int code){
        this.code=code;
        if (dataStore == null) {
            dataStore = PrefsStore.getInstance(SmartApplication.getContext());
        }
        if (prefs == null) {
            prefs = SmartApplication.getContext().getSharedPreferences("AppTokenValue", Context.MODE_PRIVATE);
        }
    }

    @Override
    public void onFailure(final Call call, IOException e) {
        // IO failures such as timeouts or no connection reach subclasses as one fixed message on
        // the Handler thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onError(call, "网络异常");
            }
        });
    }

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {
        // The body is read into a string before the status checks because it can be read only
        // once. An IOException here propagates to OkHttp instead of reaching onError.
        String values = response.body().string();
        try {
            if (response.code() == 200) {
                final JSONObject json = JSON.parseObject(values);
                // A ret of 0 means the server accepted the request, and any other value passes the
                // server's msg to onError.
                if (json.getIntValue("ret") == 0) {
                    //返回，成功
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 0) {
                                onSuccess(json.getJSONObject("data"));
                            }else {
                                // For example, the reply {"ret":0,"msg":"ok"} with a non-zero code
                                // yields onSuccess({"msg":"ok"}).
                                JSONObject object2 = new JSONObject();
                                object2.put("msg", json.getString("msg"));
                                onSuccess(object2);
                            }
                        }
                    });
                }else
                {
                    //返回，错误
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onError(call, json.getString("msg"));
                        }
                    });
                }
            } else if(response.code() == 401) {
                //强制下线处理
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //登录状态下收到带type的401时强制下线
                        String type = response.header("type");
                        // A forced logout needs the stored isLogin flag to be "true" and a type
                        // header of "1" or "2". Any other 401 goes to onError like any other
                        // status.
                        if ("true".equals(dataStore.getString("isLogin")) && !TextUtils.isEmpty(type) && (type.equals("1") || type.equals("2"))) {
                            if ( response.header("type").equals("1")) {
                                forceLogout("1",response.header("device"),response.header("time"));
                            }
                            if ( response.header("type").equals("2")) {
                                forceLogout("2",response.header("device"),response.header("time"));
                            }
                        } else {
                            onError(call, "网络错误：" + response.code());
                        }
                    }
                });
            } else{
                //其他HTTP状态码
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onError(call, "网络错误：" + response.code());
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while parsing or reading fields, such as a body that is not a JSON
            // object, becomes a generic network error.
            LogUtils.e("接口异常：" + e.getMessage());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onError(call, "网络错误");
                }
            });
        }
    }

    //强制下线：清除登录状态并跳转登录页
    private void forceLogout(String type,String device,String dataTime) {
        // The login flag, the stored token and the unread message count are cleared before any
        // screen changes.
        HashMap<String, String> mapdatas = new HashMap<String, String>();
        mapdatas.put("isLogin", "false");
        dataStore.putAll(mapdatas);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("AppTokenValue", "");
        edit.commit();
        SpUtils.putString(SmartApplication.getContext(), "mesNum", "0");
        LoginHelper.clearJPushAlias(SmartApplication.getContext());
        ActivityStack.getInstance().finishAllOf(IndexActivity.class);
        Intent intent = new Intent(SmartApplication.getContext(), IndexActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from the application
        // context rather than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SmartApplication.getContext().startActivity(intent);
        Intent logoutIntent = new Intent("UserLoginOut");
        SmartApplication.getContext().sendBroadcast(logoutIntent);
        if (ActivityStack.getInstance().peek() != null) {
            ActivityStack.getInstance().peek().finish();
        }
        //强制下线(401)
        Intent intent_login_type = new Intent(SmartApplication.getContext(), LoginActivity.class);
        // The extras tell the login screen that this is a forced logout, and carry the reason type
        // plus the device and time headers from the 401 reply.
        intent_login_type.putExtra("type",1);
        intent_login_type.putExtra("401type",type);
        intent_login_type.putExtra("device",device);
        intent_login_type.putExtra("time",dataTime);
        // Starting from the top activity, when there is one, keeps the login screen in the current
        // task; otherwise the application context needs the new-task flag.
        if (ActivityStack.getInstance().peek() != null) {
            ActivityStack.getInstance().peek().startActivity(intent_login_type);
        } else {
            intent_login_type.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SmartApplication.getContext().startActivity(intent_login_type);
        }
        //退出IM登录
        UserInfo userInfo = JMessageClient.getMyInfo();
        if (userInfo != null) {
            // The username and avatar path are saved before the IM logout, while getMyInfo still
            // returns them.
            ImUtils.saveUserName(userInfo.getUserName());
            if (userInfo.getAvatarFile() != null) {
                ImUtils.saveAvatarPath(userInfo.getAvatarFile().getAbsolutePath());
            }
            JMessageClient.logout();
        }
        SpUtils.putString(SmartApplication.getContext(),"alias","");
        SpUtils.putString(SmartApplication.getContext(),"userInfo","");
    }
}
