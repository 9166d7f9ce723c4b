package com.nortator.smartapartment.manage;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.user.UserActivity;
import com.nortator.smartapartment.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/** A logged-in landlord, stored as LoginActivity stores a log-in; what the server holds for him. */
final class Landlord {
    static String token;

    private Landlord() {
    }

    static JSONObject logIn() {
        JSONObject user = new JSONObject();
        String phone = TestServer.newPhone();
        user.put("id", "u" + phone);
        user.put("username", "房东" + phone);
        user.put("phone", phone);
        user.put("isowner", 1);
        user.put("ownerstatus", 1);
        token = TestServer.logIn(user, "2");
        return user;
    }

    /** My roles as the setter's notice opens it, for a landlord who is a setter too. */
    static UserActivity roles() {
        JSONObject user = Landlord.logIn();
        user.put("ownerstatus", 2);
        user.put("setterstatus", 2);
        SpUtils.putString(RuntimeEnvironment.getApplication(), "userInfo", user.toJSONString());
        return Robolectric.buildActivity(UserActivity.class, new Intent().putExtra("type", 2)).setup().get();
    }

    /** Sends the JSON to the server as the logged-in landlord and gives the answer's data. */
    static JSONObject post(String route, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + TestServer.start().port()
                + "/app/api/v1/" + route).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("auth_token", token);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        return JSONObject.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getJSONObject("data");
    }

    /** A house added as the release form adds one. */
    static JSONObject addHouse(String village, String room) throws Exception {
        JSONObject house = new JSONObject();
        house.put("title", village + room);
        house.put("region", "广东省东莞市");
        house.put("location", "示例大道1号");
        house.put("villagename", village);
        house.put("buildingnumber", "1栋");
        house.put("unitnumber", "1单元");
        house.put("roomid", room);
        house.put("ownername", "房东");
        return post("newapartment/add", house);
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the view or one below it shows the text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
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
}
