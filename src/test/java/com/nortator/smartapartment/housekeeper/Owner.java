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
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import stubserver.BecomeHandler;
import stubserver.HousekeeperHandler;
import stubserver.SessionHandler;

import static org.robolectric.Shadows.shadowOf;

/**
 * A logged-in house owner for the tests, stored as the app stores its log-in; a house released
 * through the server's own endpoint; the SMS codes the server sends; view look-ups.
 */
final class Owner {
    private static int users;
    static JSONObject user;
    static String token;

    private Owner() {
    }

    static JSONObject logIn() throws Exception {
        return logIn(1);
    }

    /** Logs in a user whose landlord flag ("isowner") is the one given. */
    static JSONObject logIn(int isowner) throws Exception {
        user = new JSONObject();
        int n = ++users;
        user.put("id", "owner" + n);
        user.put("username", "房东" + n);
        user.put("phone", TestServer.newPhone());
        user.put("isowner", isowner);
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
        return post("apartment", house).getJSONObject("data");
    }

    /** Sends the JSON to the server's endpoint as the logged-in owner; the server's answer. */
    static JSONObject post(String route, JSONObject body) throws Exception {
        return post(route, body, token);
    }

    /** Sends the JSON to the server's endpoint as the user of the token. */
    static JSONObject post(String route, JSONObject body, String token) throws Exception {
        return TestServer.post(route, body, token);
    }

    /** Registers a user whose cleaner application the back office passed: {phone, token}. */
    static String[] cleaner() throws Exception {
        String phone = TestServer.newPhone();
        post("user/code", new JSONObject().fluentPut("phone", phone), null);
        String cleanerToken = post("user/reg", new JSONObject().fluentPut("phone", phone).fluentPut("password", "pw123456")
                .fluentPut("code", sms(phone)), null).getJSONObject("data").getString("authToken");
        post("cleaner/submit", new JSONObject(), cleanerToken);
        TestServer.start().handler(BecomeHandler.class).review(phone, "cleaner", true, "");
        return new String[]{phone, cleanerToken};
    }

    /** A merchant passed by the back office, whose shop (named, its merchant name + "商家") stands at the place. */
    static void shop(String name, String latitude, String longitude) throws Exception {
        String phone = TestServer.newPhone();
        post("user/code", new JSONObject().fluentPut("phone", phone), null);
        String merchant = post("user/reg", new JSONObject().fluentPut("phone", phone).fluentPut("password", "pw123456")
                .fluentPut("code", sms(phone)), null).getJSONObject("data").getString("authToken");
        post("merchant", new JSONObject().fluentPut("merchantname", name + "商家").fluentPut("phone", phone)
                .fluentPut("address", name + "路1号"), merchant);
        TestServer.start().handler(BecomeHandler.class).review(phone, "merchant", true, "");
        post("shop", new JSONObject().fluentPut("shopname", name).fluentPut("latitude", latitude).fluentPut("longitude", longitude), merchant);
    }

    /** Rents the house to the logged-in user, as a paid rent order does. */
    static JSONObject rent(String houseId) throws Exception {
        return TestServer.start().handler(HousekeeperHandler.class).rent(user, houseId, 30);
    }

    /** Waits for the SMS code the server sends to the phone. */
    static String sms(String phone) throws Exception {
        SessionHandler session = TestServer.start().handler(SessionHandler.class);
        TestServer.waitFor(() -> session.sentCode(phone) != null);
        return session.sentCode(phone);
    }

    /** Taps a view and lets the main looper run, which lets ButterKnife's click handlers take the next tap. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The screen's view that shows the text (a button that layouts name by its handler). */
    static View button(android.app.Activity screen, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** Whether a dialog the app showed holds the text. */
    static boolean dialogShowed(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (shows(dialog.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }
}
