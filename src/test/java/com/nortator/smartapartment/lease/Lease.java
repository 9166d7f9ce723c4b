package com.nortator.smartapartment.lease;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.data.PrefsStore;
import com.nortator.smartapartment.utils.SpUtils;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** A logged-in landlord for the tests, stored as the app stores its log-in; and list look-ups. */
final class Lease {
    private static int users;

    private Lease() {
    }

    static JSONObject logIn() {
        JSONObject user = new JSONObject();
        int n = ++users;
        user.put("id", "landlord" + n);
        user.put("username", "房东" + n);
        user.put("phone", "1390000200" + n);
        String token = TestServer.start().logIn(user, "2", "test");
        Context app = RuntimeEnvironment.getApplication();
        SpUtils.putString(app, "AppTokenValue", token);
        SpUtils.putString(app, "userInfo", user.toJSONString());
        HashMap<String, String> login = new HashMap<>();
        login.put("isLogin", "true");
        PrefsStore.getInstance(app).putAll(login);
        return user;
    }

    /** Lets the screens' delayed first refresh (300 ms) run, then waits for the answer. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        TestServer.waitFor(condition);
    }

    /** The texts of the list's row at the adapter position, joined. */
    static String row(ListView list, int position) {
        return text(list.getAdapter().getView(position, null, list));
    }

    /** The texts of all the list's rows (headers and footers included), joined. */
    static String rows(ListView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            all.append(row(list, i)).append('\n');
        }
        return all.toString();
    }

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

    /** The adapter position of the first row that shows the text, or -1. */
    static int find(ListView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (row(list, i).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Clicks the list's row that shows the text, as a tap does. */
    static void click(ListView list, String text) {
        int position = find(list, text);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
