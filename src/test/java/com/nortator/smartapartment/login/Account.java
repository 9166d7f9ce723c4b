package com.nortator.smartapartment.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import stubserver.SessionHandler;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The log-in part's test steps: an account made through the server stand-in's endpoints and
 * stored as LoginActivity stores it, the "me" tab, typing, dialogs, toasts and the gesture pad.
 */
final class Account {

    private Account() {
    }

    /** A new phone number for each account of the test run. */
    static String newPhone() {
        return TestServer.newPhone();
    }

    /** Each test starts with the server stand-in and a mounted picture store. */
    static void fresh() {
        TestServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The last SMS code that the server stand-in sent to the phone, or null. */
    @SuppressWarnings("unchecked")
    static String smsCode(String phone) throws Exception {
        StubServer server = TestServer.start();
        Field codes = SessionHandler.class.getDeclaredField("codes");
        codes.setAccessible(true);
        Object[] sent = ((Map<String, Object[]>) codes.get(server.handler(SessionHandler.class))).get(phone);
        return sent == null ? null : (String) sent[0];
    }

    /** Sends the JSON to the server stand-in as the app does and returns its answer. */
    static JSONObject call(String method, String route, JSONObject body, String token) throws Exception {
        URL url = new URL("http://127.0.0.1:" + TestServer.start().port() + "/app/api/v1/" + route);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("auth_token", token == null ? "" : token);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return JSON.parseObject(scanner.hasNext() ? scanner.next() : "{}");
        }
    }

    /** Registers the phone with a code and a password; returns the log-in token. */
    static String register(String phone, String name, String password) throws Exception {
        JSONObject body = new JSONObject();
        body.put("phone", phone);
        call("POST", "user/code", body, null);
        body.put("code", smsCode(phone));
        body.put("account", name);
        body.put("password", password);
        JSONObject answer = call("POST", "user/reg", body, null);
        assertEquals(answer.toJSONString(), 0, answer.getIntValue("ret"));
        return answer.getJSONObject("data").getString("authToken");
    }

    /** A registered user, logged in and stored the way LoginActivity stores it. */
    static JSONObject logIn(String name) throws Exception {
        String phone = newPhone();
        // The account name is unique in the run, so that a test that runs again can register.
        String token = register(phone, name + phone.substring(7), "secret1");
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("AppTokenValue", Context.MODE_PRIVATE).edit().putString("AppTokenValue", token).commit();
        JSONObject user = call("GET", "user", null, token).getJSONObject("data");
        HashMap<String, String> map = new HashMap<>();
        map.put("isLogin", "true");
        PrefsStore.getInstance(app).putAll(map);
        PrefsStore.getInstance(app).putObject("user", user);
        SpUtils.putString(app, "avatarurl", user.getString("avatarurl"));
        SpUtils.putString(app, "userInfo", user.toJSONString());
        user.put("token", token);
        return user;
    }

    /** The user as the server stand-in holds it now. */
    static JSONObject serverUser(JSONObject user) throws Exception {
        return call("GET", "user", null, user.getString("token")).getJSONObject("data");
    }

    /** The main screen with its "me" tab shown. */
    static IndexActivity meTab() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.rb_index_me).performClick();
        ShadowLooper.idleMainLooper();
        return index;
    }

    static Fragment meFragment(IndexActivity index) {
        for (Fragment fragment : index.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment.getView() != null && fragment.getView().findViewById(R.id.image_set) != null) {
                return fragment;
            }
        }
        throw new AssertionError("no me tab");
    }

    /** Clicks the view and returns the screen that the click started, set up. */
    static <T extends Activity> T open(Activity from, View view, Class<T> next) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        return follow(from, next);
    }

    static <T extends Activity> T open(Activity from, int id, Class<T> next) {
        return open(from, from.findViewById(id), next);
    }

    static <T extends Activity> T follow(Activity from, Class<T> next) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /** Hands the screen's result back to the one that started it for a result. */
    static void returnResult(Activity from, Activity to) {
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(started, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The screen's view that shows the text (buttons that only a layout's onClick wires). */
    static View withText(View root, String text) {
        return TestServer.withText(root, text);
    }

    static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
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

    /** The message of the latest dialog (MesDialog, SingleDialog, CustomDialog, LoginOutDialog). */
    static String dialog() {
        ShadowLooper.idleMainLooper();
        Dialog dialog = messageDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    /** The latest dialog with a message (the loading dialog has none). */
    private static Dialog messageDialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(R.id.message) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    static void confirmDialog() {
        messageDialog().findViewById(R.id.positiveButton).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A picture file, handed back to the screen as the picture picker hands back its choice. */
    static void pickPicture(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tvphoto).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
        ShadowLooper.idleMainLooper();
    }

    /** Draws through the gesture pad's points (1..9, row by row) on the screen's pad. */
    static void draw(Activity activity, String points) {
        FrameLayout container = (FrameLayout) activity.findViewById(R.id.gesture_container);
        container.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 300, 300);
        View pad = ((ViewGroup) container.getChildAt(container.getChildCount() - 1)).getChildAt(0);
        for (int i = 0; i < points.length(); i++) {
            int point = points.charAt(i) - '1';
            pad.dispatchTouchEvent(MotionEvent.obtain(0, i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    100 * (point % 3) + 50, 100 * (point / 3) + 50, 0));
        }
        int last = points.charAt(points.length() - 1) - '1';
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 99, MotionEvent.ACTION_UP, 100 * (last % 3) + 50, 100 * (last / 3) + 50, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A field of the screen that no view shows. */
    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
