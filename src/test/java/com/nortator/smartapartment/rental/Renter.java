package com.nortator.smartapartment.rental;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.utils.SpUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** A logged-in renter for the tests, stored as the app stores its log-in; and view look-ups. */
final class Renter {
    private static int users;

    private Renter() {
    }

    static JSONObject logIn() {
        JSONObject user = new JSONObject();
        int n = ++users;
        user.put("id", "renter" + n);
        user.put("username", "租客" + n);
        user.put("phone", TestServer.newPhone());
        user.put("avatarurl", "");
        user.put("certificationstatus", 1);
        String token = TestServer.start().logIn(user, "2", "test");
        Context app = RuntimeEnvironment.getApplication();
        SpUtils.putString(app, "AppTokenValue", token);
        SpUtils.putString(app, "userInfo", user.toJSONString());
        HashMap<String, String> login = new HashMap<>();
        login.put("isLogin", "true");
        PrefsStore.getInstance(app).putAll(login);
        PrefsStore.getInstance(app).putObject("user", user);
        return user;
    }

    /** Whether the view or one below it shows the text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view.isShown() || view.getVisibility() == View.VISIBLE;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    static boolean shows(Dialog dialog, String text) {
        return dialog != null && shows(dialog.getWindow().getDecorView(), text);
    }
}
