package com.nortator.smartapartment.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stubserver.AccountHandler;
import stubserver.SessionHandler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test user set-up: registers through the server stand-in and stores the token as the app does. */
final class Accounts {
    /** The logged-in user's token. */
    static String token;

    private Accounts() {
    }

    /** Registers a new user, logs the app in as that user (as the log-in screen stores it) and returns the phone. */
    static String logIn() throws Exception {
        TestServer.start();
        String phone = TestServer.newPhone();
        post("user/code", "phone=" + phone, null);
        token = post("user/reg", "phone=" + phone + "&password=pw123456&code="
                + TestServer.start().handler(SessionHandler.class).sentCode(phone), null).getJSONObject("data").getString("authToken");
        Context app = RuntimeEnvironment.getApplication();
        SpUtils.putString(app, "AppTokenValue", token);
        JSONObject user = request("GET", "user", null, token).getJSONObject("data");
        HashMap<String, String> login = new HashMap<>();
        login.put("isLogin", "true");
        PrefsStore.getInstance(app).putAll(login);
        PrefsStore.getInstance(app).putObject("user", user);
        SpUtils.putString(app, "userInfo", user.toJSONString());
        return phone;
    }

    static AccountHandler server() {
        return TestServer.start().handler(AccountHandler.class);
    }

    /** Sends an SMS code to the phone and returns it, as the user would read it. */
    static String code(String phone) throws Exception {
        post("user/code", "phone=" + phone, null);
        return TestServer.start().handler(SessionHandler.class).sentCode(phone);
    }

    static JSONObject post(String route, String form, String token) throws Exception {
        return request("POST", route, form, token);
    }

    static JSONObject request(String method, String route, String form, String token) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + TestServer.start().port()
                + "/app/api/v1/" + route).openConnection();
        http.setRequestMethod(method);
        if (token != null) {
            http.setRequestProperty("auth_token", token);
        }
        if (form != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = http.getInputStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return JSON.parseObject(all.next());
        }
    }

    /** The main screen's "me" tab: its view, from the bottom bar's own button. */
    static View meTab(IndexActivity index) {
        index.findViewById(R.id.rb_index_me).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : index.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getView().findViewById(R.id.my_account_layout) != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no me tab");
    }

    /** The old wallet, opened from the "me" tab's account row. */
    static com.nortator.smartapartment.ui.me.account.MyAccountActivity wallet() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        meTab(index).findViewById(R.id.my_account_layout).performClick();
        return follow(index, com.nortator.smartapartment.ui.me.account.MyAccountActivity.class);
    }

    /** Clicks the view and returns the screen that the click started, set up. */
    static <T extends Activity> T open(Activity from, int id, Class<T> next) {
        from.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return follow(from, next);
    }

    static <T extends Activity> T follow(Activity from, Class<T> next) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /** Runs the main looper, its clock going on (delayed posts too), until the server's answers make the condition hold. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting");
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The latest dialog's texts, joined. */
    static String dialog() {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** The texts of all the list's rows, joined. */
    static String rows(ListView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            all.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return all.toString();
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The new wallet: NewMeFragment's account row opens it, and no screen of the program hosts that fragment. */
    static com.nortator.smartapartment.new_version.me.activity.account.MyAccountActivity newWallet() {
        return Robolectric.buildActivity(com.nortator.smartapartment.new_version.me.activity.account.MyAccountActivity.class)
                .setup().get();
    }

    /** Clicks the screen's view that shows the text, and returns the screen it started (or null). */
    static <T extends Activity> T tap(Activity from, String label, Class<T> next) {
        View view = find(from.getWindow().getDecorView(), label);
        if (view == null) {
            throw new AssertionError("no " + label);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
        return next == null ? null : follow(from, next);
    }

    private static View find(View view, String label) {
        return TestServer.withText(view, label);
    }

    static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Binds a card of the user's through the server, as the add-card screen does. */
    static void addCard(String phone, String number) throws Exception {
        post("accountbankcard", "cardnumber=" + number + "&name=张三&idnumber=110101199001011234&phone=" + phone
                + "&bankofdeposit=中关村支行&code=" + code(phone), token);
    }
}
