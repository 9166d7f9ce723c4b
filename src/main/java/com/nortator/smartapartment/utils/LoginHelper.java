/*
 * Holds login-related static helpers: hiding the soft keyboard, checking the stored login flag
 * against a token, setting or clearing the JPush alias and reading a text asset.
 * checkLoginAndToken drives the logout path: when PrefsStore says logged in but the token is
 * empty, it wipes the stored token, marks the user logged out, clears the push alias and opens
 * LoginActivity; with a non-empty token it stores that token instead. The token lives in the
 * AppTokenValue preferences file, while the login flag lives in PrefsStore.
 */
package com.nortator.smartapartment.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.ui.me.login.LoginActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Set;

public class LoginHelper {

    /**
     * 隐藏输入法
     */
    public static void hideKeyboard(Activity activity) {
        View view;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists; otherwise nothing happens.
        if (imm.isActive()) {
            view = activity.getCurrentFocus();
            if (view != null) {
                IBinder binder = view.getWindowToken();
                if (binder != null) {
                    imm.hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /**
     * 检查登录状态和token
     *
     * @param token
     * @return false:登录态下token为空，已退出登录；否则true
     */
    public static boolean checkLoginAndToken(Context context, String token) {
        PrefsStore prefsStore = PrefsStore.getInstance(context);
        String tokenInvalid = "";

        // Compares the stored flag as text; any value other than true skips both branches, and the
        // method returns true.
        String isLogin = prefsStore.getString("isLogin");
        if (isLogin.equals("true")) {
            if (TextUtils.isEmpty(token)) {
                SharedPreferences sharedPreferences = context.getSharedPreferences(
                        "AppTokenValue", Context.MODE_PRIVATE);
                //顺便把本地存的token清理了
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // commit writes synchronously, so the cleared values are saved before the login
                // screen is started.
                editor.putString("token", " ");
                editor.putString("guid", "");
                editor.commit();
                //保存登录态为未登录
                HashMap<String, String> map = new HashMap<>();
                map.put("isLogin", "false");
                prefsStore.putAll(map);
                //清除极光推送
                LoginHelper.clearJPushAlias(context);

                Toast.makeText(context, tokenInvalid, Toast.LENGTH_LONG).show();
                context.startActivity(new Intent(context, LoginActivity.class));
                if (!(context.getPackageName() + "ui.refined.IndexActivity")
                        .equals(context.getPackageName() + "ui.refined.IndexActivity")) {// 如果不是从首页过来则finish
                    ((Activity) context).finish();
                }
                // False tells the caller the session has ended and the login screen has already
                // been started.
                return false;
            } else {
                //更新本地token
                SharedPreferences sharedPreferences = context.getSharedPreferences(
                        "AppTokenValue", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Every call made while logged in with a non-empty token overwrites the stored
                // token with that value.
                editor.putString("token", token);
                editor.commit();
            }
        }
        return true;
    }

    public static void clearJPushAlias(final Context context) {
        JPushInterface.setAlias(context.getApplicationContext(), "", new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
            }
        });
    }

    public static void setJPushAlias(final Context context, final String username) {
        JPushInterface.setAlias(context.getApplicationContext(), username, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                // The callback logs the alias the push service reports back.
                LogUtils.log("" + alias);
            }
        });
    }

    public static String readAssetText(Context context, String fileName) {
        String result = "";
        try {
            // Appends .txt, so callers pass the bare asset name; a missing asset is caught and the
            // initial result is returned, otherwise the bytes read are decoded as UTF-8.
            InputStream is = context.getAssets().open(fileName + ".txt");
            //获取文件的字节数
            int lenght = is.available();
            //创建byte数组
            byte[] buffer = new byte[lenght];
            //将文件中的数据读到byte数组中
            is.read(buffer);
            is.close();
            result = new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

}
