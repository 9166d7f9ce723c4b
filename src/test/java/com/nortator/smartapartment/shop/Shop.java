package com.nortator.smartapartment.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.rental.shop.ShopFragment;
import com.nortator.smartapartment.ui.rental.shop.ShopGoodsDetailsActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in shopper for the shop tests, calls to the server stand-in's shop API, and look-ups. */
final class Shop {
    /** The phone of the user that logIn logged in last. */
    static String phone;
    private Shop() {
    }

    /** Logs a new user in on the server stand-in and stores the log-in as the app does; returns the token. */
    static String logIn() throws Exception {
        JSONObject user = new JSONObject();
        phone = TestServer.newPhone();
        user.put("id", "shopper" + phone);
        user.put("username", "买家" + phone);
        user.put("phone", phone);
        String token = TestServer.logIn(user, "1");
        return token;
    }

    /** Saves the user's first delivery address (the default one) on the stand-in. */
    static void address(String token) throws Exception {
        call("type=addgetaddress&ConsigneeName=" + URLEncoder.encode("李四", "UTF-8") + "&Mobile=13800138000&Address="
                + URLEncoder.encode("天河路1号", "UTF-8") + "&Province=" + URLEncoder.encode("广东省", "UTF-8")
                + "&City=" + URLEncoder.encode("广州市", "UTF-8") + "&Area=" + URLEncoder.encode("天河区", "UTF-8"), token);
    }

    /** Calls the old "type" API as the app does ("type=GetCartList&..."), returns the answer. */
    static JSONObject call(String query, String token) throws Exception {
        URL url = new URL("http://127.0.0.1:" + TestServer.start().port() + "/app/api/v1/?" + query);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("auth_token", token);
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return JSON.parseObject(scanner.next());
        }
    }

    /** The main screen on its shop tab, from the bottom bar's own button; returns the tab's view. */
    static View shopTab(IndexActivity index) {
        index.findViewById(R.id.rb_index_shop).performClick();
        ShadowLooper.idleMainLooper();
        for (android.support.v4.app.Fragment fragment : index.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShopFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no shop tab");
    }

    static ShopGoodsDetailsActivity detail(int generalId) {
        return Robolectric.buildActivity(ShopGoodsDetailsActivity.class,
                new Intent().putExtra("GeneralId", generalId)).setup().get();
    }

    static <T extends Activity> T follow(Activity from, Class<T> next) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /** All the texts under the view, joined. */
    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** The screen's fragment of the class. */
    static android.support.v4.app.Fragment fragment(android.support.v4.app.FragmentActivity screen, Class<?> type) {
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A field of the screen that no view shows. */
    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
