package com.nortator.smartapartment.rental;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.utils.SpUtils;

import org.robolectric.RuntimeEnvironment;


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
        String token = TestServer.logIn(user, "2");
        return user;
    }

    /** Books the house for the logged-in renter through the server stand-in, as SureOrderActivity does; the order's id. */
    static String order(String house, String start, String end) throws Exception {
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:"
                + TestServer.start().port() + "/app/api/v1/apartmentrentorder/create/order/" + house).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        post.setRequestProperty("auth_token", SpUtils.getString3(RuntimeEnvironment.getApplication(), "AppTokenValue"));
        post.getOutputStream().write(("{\"starttime\":\"" + start + "\",\"endtime\":\"" + end + "\"}").getBytes("UTF-8"));
        try (java.io.InputStream in = post.getInputStream()) {
            return JSONObject.parseObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("data").getString("id");
        }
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
