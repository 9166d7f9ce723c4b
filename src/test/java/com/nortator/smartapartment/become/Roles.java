/*
 * Creates test users against the test server and holds the steps the tests share. logIn registers
 * a new phone with the SMS code the session handler recorded, then writes the token and user into
 * the app's preferences as the log-in screen would. call posts a form to an API route with the
 * stored token, while settle and fromNotice move the UI along. The token is one static field
 * shared by all callers, so each logIn switches every later call to the newest user.
 */
package com.nortator.smartapartment.become;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.adapter.message.MessageAdapter;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Scanner;

import stubserver.BecomeHandler;
import stubserver.SessionHandler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Test users: registered through the server stand-in, the app left logged in as the log-in screen leaves it. */
final class Roles {
    /**
     * The newest user's auth token: null until the first logIn, and sent with every call while
     * set.
     */
    private static String token;

    private Roles() {
    }

    static String logIn() throws Exception {
        TestServer.start();
        String phone = TestServer.newPhone();
        call("user/code", "phone=" + phone);
        // Clearing the token sends the registration without the previous user's auth header,
        // because call adds the header only when a token is set.
        token = null;
        // The code recorded for this phone completes the registration. The token from the answer
        // is in place before refreshUserInfo makes its own call.
        token = call("user/reg", "phone=" + phone + "&password=pw123456&code=" + TestServer.start().handler(SessionHandler.class).sentCode(phone))
                .getJSONObject("data").getString("authToken");
        Context app = RuntimeEnvironment.getApplication();
        // The token and the isLogin flag go where the app reads its login state. The user record
        // is then fetched with the new token and stored as "user".
        SpUtils.putString(app, "AppTokenValue", token);
        HashMap<String, String> login = new HashMap<>();
        login.put("isLogin", "true");
        PrefsStore.getInstance(app).putAll(login);
        PrefsStore.getInstance(app).putObject("user", refreshUserInfo());
        return phone;
    }

    /** The user record as the server holds it, cached as "userInfo" the way the app caches it. */
    static JSONObject refreshUserInfo() throws Exception {
        JSONObject user = call("user", "").getJSONObject("data");
        SpUtils.putString(RuntimeEnvironment.getApplication(), "userInfo", user.toJSONString());
        return user;
    }

    static BecomeHandler backOffice() {
        return TestServer.start().handler(BecomeHandler.class);
    }

    /** Lets the answers of requests in flight arrive. */
    static void settle() throws Exception {
        // Twenty rounds of idling the main looper with a 20 ms sleep each give in-flight answers
        // about 400 ms to arrive and have their callbacks run.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Taps the messages tab's newest notice, which must be of the type and open the screen, and gives its intent. */
    static Intent fromNotice(int messagetype, Class<? extends Activity> screen) throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(R.id.rb_index_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((PullToRefreshListView) index.findViewById(R.id.notice_list)).getRefreshableView();
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The ListView's adapter is a HeaderViewListAdapter, so it is unwrapped to read the type
        // of the notice at position 0, the newest.
        MessageAdapter adapter = (MessageAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(messagetype, adapter.getSystemNoticeInfo(0).messagetype);
        // The click goes to the row's surface view, whose listener starts the screen. Idling then
        // runs posted work before the started intent is read.
        adapter.getView(0, null, list).findViewById(R.id.ll_activity_item_surface).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static JSONObject call(String route, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + TestServer.start().port()
                + "/app/api/v1/" + route).openConnection();
        // setDoOutput makes the request a POST; an empty form writes a body of zero bytes.
        http.setDoOutput(true);
        if (token != null) {
            http.setRequestProperty("auth_token", token);
        }
        // The form goes out as given, without URL-encoding, and form decoding reads a '+' in a
        // value as a space.
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter matches only at the start of input, so next() returns the whole body,
        // which is parsed as one JSON object. An error status makes getInputStream throw instead.
        try (InputStream in = http.getInputStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return JSON.parseObject(all.next());
        }
    }
}
