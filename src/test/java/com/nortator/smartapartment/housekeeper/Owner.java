package com.nortator.smartapartment.housekeeper;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.entity.user.UserInfoObject;
import com.nortator.smartapartment.ui.housekeeper.HousekeeperFragment;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.HousekeeperHandler;

import static org.robolectric.Shadows.shadowOf;

/**
 * A logged-in house owner for the tests, stored as the app stores its log-in; a house released
 * through the server's own endpoint; the SMS codes the server writes to its log; view look-ups.
 */
final class Owner {
    private static final Pattern SMS = Pattern.compile("SMS code for (\\d+): (\\d+)");
    private static final Map<String, String> codes = new HashMap<>();
    private static int users;
    static JSONObject user;
    static String token;

    private Owner() {
    }

    static JSONObject logIn() throws Exception {
        readSms();
        user = new JSONObject();
        int n = ++users;
        user.put("id", "owner" + n);
        user.put("username", "房东" + n);
        user.put("phone", "1380000200" + n);
        user.put("isowner", 1);
        user.put("ownerstatus", 1);
        token = TestServer.start().logIn(user, "2", "test");
        Context app = RuntimeEnvironment.getApplication();
        SpUtils.putString(app, "AppTokenValue", token);
        SpUtils.putString(app, "userInfo", user.toJSONString());
        HashMap<String, String> login = new HashMap<>();
        login.put("isLogin", "true");
        PrefsStore.getInstance(app).putAll(login);
        UserInfoObject info = new UserInfoObject();
        info.id = user.getString("id");
        info.username = user.getString("username");
        info.phone = user.getString("phone");
        info.balance = "0";
        info.deposit = "0";
        info.ownerstatus = "2";
        info.isrenter = "0";
        info.usernum = "1";
        PrefsStore.getInstance(app).putObject("user", info);
        return user;
    }

    /** Releases a house as the logged-in owner through the server's "apartment" endpoint. */
    static JSONObject release(String village) throws Exception {
        JSONObject house = new JSONObject();
        house.put("title", village + "整套");
        house.put("location", "示例大道1号");
        house.put("region", "广东省东莞市茶山镇");
        house.put("villagename", village);
        house.put("roomid", "101");
        house.put("price", 200);
        house.put("deposit", 300);
        house.put("latitude", "23.0");
        house.put("longitude", "113.7");
        house.put("defaultpicurl", "http://127.0.0.1/upload/house.jpg");
        house.put("supportingtype", "空调");
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + TestServer.start().port()
                + "/app/api/v1/apartment").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("auth_token", token);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(house.toJSONString().getBytes(StandardCharsets.UTF_8));
        return JSONObject.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getJSONObject("data");
    }

    /** Rents the house to the logged-in user, as a paid rent order does. */
    static JSONObject rent(String houseId) throws Exception {
        return TestServer.start().handler(HousekeeperHandler.class).rent(user, houseId, 30);
    }

    /** Waits for the next SMS code the server sends to the phone. */
    static String sms(String phone) throws Exception {
        String[] code = new String[1];
        TestServer.waitFor(() -> {
            synchronized (codes) {
                code[0] = codes.remove(phone);
            }
            return code[0] != null;
        });
        return code[0];
    }

    private static synchronized void readSms() {
        if (System.out instanceof SmsReader) {
            return;
        }
        System.setOut(new SmsReader(System.out));
    }

    private static final class SmsReader extends PrintStream {
        SmsReader(OutputStream out) {
            super(out, true);
        }

        @Override
        public void println(String line) {
            Matcher m = SMS.matcher(String.valueOf(line));
            if (m.find()) {
                synchronized (codes) {
                    codes.put(m.group(1), m.group(2));
                }
            }
            super.println(line);
        }
    }

    /** Opens the main screen and its housekeeper tab. */
    static HousekeeperFragment tab(IndexActivity[] index) {
        index[0] = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((RadioButton) index[0].findViewById(R.id.rb_index_housekeeper)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : index[0].getSupportFragmentManager().getFragments()) {
            if (f instanceof HousekeeperFragment) {
                return (HousekeeperFragment) f;
            }
        }
        throw new AssertionError("no housekeeper tab");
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

    static boolean shows(Dialog dialog, String text) {
        return dialog != null && shows(dialog.getWindow().getDecorView(), text);
    }
}
