package com.nortator.smartapartment.lease;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.user.UserActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.RentOrderActivity;
import com.nortator.smartapartment.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in landlord for the tests, stored as the app stores its log-in; and list look-ups. */
final class Lease {
    /** The token of the last log-in. */
    static String token;

    private Lease() {
    }

    static JSONObject logIn() {
        TestServer.start();
        String phone = TestServer.newPhone();
        JSONObject user = new JSONObject();
        user.put("id", "landlord" + phone);
        user.put("usernum", phone);
        user.put("username", "房东" + phone);
        user.put("phone", phone);
        user.put("balance", "0.00");
        user.put("deposit", "0.00");
        user.put("ownerstatus", "2");
        user.put("isrenter", "1");
        user.put("avatarurl", "");
        token = TestServer.logIn(user, "2");
        return user;
    }

    /**
     * The landlord's rent orders, opened by the button of his page in my roles, once he logs in again. The
     * program opens my roles from an installer's notice on the messages tab, for a landlord who installs too.
     */
    static RentOrderActivity rentOrders(JSONObject user) {
        token = TestServer.logIn(user, "2");
        user.put("setterstatus", 2);
        SpUtils.putString(RuntimeEnvironment.getApplication(), "userInfo", user.toJSONString());
        UserActivity roles = Robolectric.buildActivity(UserActivity.class, new Intent().putExtra("type", 2)).setup().get();
        tap(roles.findViewById(R.id.rb_house_manage));
        tap(roles.findViewById(R.id.rl_rent_order));
        Intent next = shadowOf(roles).getNextStartedActivity();
        assertEquals(RentOrderActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RentOrderActivity.class, next).setup().get();
    }

    /** Lets the screens' delayed first refresh (300 ms) run, then waits for the answer. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        TestServer.waitFor(condition);
    }

    /**
     * Clicks the view and lets the main looper run what the click posts (ButterKnife lets the next
     * click through after it); returns the latest toast as the click left it, before anything posted runs.
     */
    static String tap(View view) {
        view.performClick();
        String toast = ShadowToast.getTextOfLatestToast();
        shadowOf(Looper.getMainLooper()).idle();
        return toast;
    }

    /** The screen that the activity started last, set up. */
    static <T extends Activity> T follow(Activity from, Class<T> next) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /** The first view under the root that shows the text, or null. */
    static View labelled(View root, String label) {
        return TestServer.withText(root, label);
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
        shadowOf(Looper.getMainLooper()).idle();
    }
}
