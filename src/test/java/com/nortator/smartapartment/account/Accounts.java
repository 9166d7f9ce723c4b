package com.nortator.smartapartment.account;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.data.PrefsStore;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Scanner;

import stubserver.AccountHandler;
import stubserver.SessionHandler;

/** Test user set-up: registers through the server stand-in and stores the token as the app does. */
final class Accounts {
    private static int users;

    private Accounts() {
    }

    /** Registers a new user, logs the app in as that user and returns the phone. */
    static String logIn() throws Exception {
        TestServer.start();
        String phone = "1390000" + String.format("%04d", ++users);
        post("user/code", "phone=" + phone, null);
        JSONObject data = post("user/reg", "phone=" + phone + "&password=pw123456&code="
                + SessionHandler.last.sentCode(phone), null).getJSONObject("data");
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("AppTokenValue", Context.MODE_PRIVATE).edit()
                .putString("AppTokenValue", data.getString("authToken")).commit();
        HashMap<String, String> login = new HashMap<>();
        login.put("isLogin", "true");
        PrefsStore.getInstance(app).putAll(login);
        return phone;
    }

    static AccountHandler server() {
        return AccountHandler.last;
    }

    /** Sends an SMS code to the phone and returns it, as the user would read it. */
    static String code(String phone) throws Exception {
        post("user/code", "phone=" + phone, null);
        return SessionHandler.last.sentCode(phone);
    }

    static JSONObject post(String route, String form, String token) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + TestServer.start().port()
                + "/app/api/v1/" + route).openConnection();
        http.setDoOutput(true);
        if (token != null) {
            http.setRequestProperty("auth_token", token);
        }
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return JSON.parseObject(all.next());
        }
    }
}
