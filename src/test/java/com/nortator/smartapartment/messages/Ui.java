package com.nortator.smartapartment.messages;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;

import org.robolectric.Robolectric;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Finds the app's own rows and buttons by their text, and follows the screens they start; a house owner
 * logged in, with a house released through the server stand-in, and the main screen's tabs.
 */
final class Ui {
    private Ui() {
    }

    static View withText(View root, String text) {
        return TestServer.withText(root, text);
    }

    /** Clicks the view with the text and returns the screen that the click started, set up. */
    static <T extends Activity> T open(Activity from, String text, Class<T> next) {
        // Lists lay out their rows (and header rows) on the next frame.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        withText(from.getWindow().getDecorView(), text).performClick();
        return follow(from, next);
    }

    static <T extends Activity> T follow(Activity from, Class<T> next) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /** A house owner, logged in on the server stand-in and stored as LoginActivity stores a log-in; its token. */
    static String owner() {
        String phone = TestServer.newPhone();
        JSONObject user = new JSONObject();
        user.put("id", "host" + phone);
        user.put("username", "房东" + phone.substring(7));
        user.put("phone", phone);
        user.put("isowner", 1);
        user.put("ownerstatus", 1);
        user.put("balance", "0");
        user.put("deposit", "0");
        user.put("avatarurl", "");
        return TestServer.logIn(user, "2");
    }

    /** Releases a house with an NB lock through the server stand-in's own endpoint, as the owner; the house. */
    static JSONObject release(String token, String village) throws Exception {
        JSONObject house = new JSONObject();
        house.put("title", village + "整套");
        house.put("location", "示例大道2号");
        house.put("villagename", village);
        house.put("roomid", "301");
        house.put("region", "广东省东莞市茶山镇");
        house.put("latitude", "23.0");
        house.put("longitude", "113.7");
        house.put("price", 200);
        house.put("deposit", 300);
        house.put("model", "NB");
        return TestServer.post("apartment", house, token).getJSONObject("data");
    }

    /** The main screen with the tab of the radio button shown. */
    static IndexActivity tab(int button) {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        index.findViewById(button).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return index;
    }

    /** The first row of the tab's list, once the server's answer has filled it. */
    static View firstRow(IndexActivity index, int id) throws Exception {
        ListView rows = (ListView) index.findViewById(id);
        TestServer.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        return rows.getAdapter().getView(0, null, rows);
    }

    static ListView list(View root, int id) {
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }
}
