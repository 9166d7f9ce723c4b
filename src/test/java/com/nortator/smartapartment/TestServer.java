package com.nortator.smartapartment;

import android.os.Looper;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The server stand-in for the tests: one per test JVM on 127.0.0.1, with the app's server setting
 * pointed at it.
 */
public final class TestServer {
    private static StubServer server;
    private static int phones;
    private static android.app.Application application;
    /** The app's singletons that keep the application, preferences or screens of an earlier test. */
    private static final String[] SINGLETONS = {
            "com.nortator.smartapartment.data.PrefsStore#instance",
            "com.nortator.smartapartment.utils.ApiClient#instance",
            "com.nortator.smartapartment.utils.SpUtils#prefs",
            "com.nortator.smartapartment.utils.AppHelper#instance",
            "com.nortator.smartapartment.okhttp3.HttpClient#instance",
            "com.nortator.smartapartment.okhttp3.HttpClient#client",
            "com.nortator.smartapartment.dialog.LoadingDialog#instance",
            "com.nortator.smartapartment.new_version.activity.ActivityStack#instance",
            "com.nortator.smartapartment.data.DbHelper#instance",
            "com.nortator.smartapartment.custom.photo.AlbumHelper#instance",
            "com.nortator.smartapartment.utils.LocationHelper#sInstance"};

    private TestServer() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        // Each Robolectric sandbox has its own copy of this class and so its own server: the app
        // is pointed at the one of the sandbox whose test runs now.
        System.setProperty("smartapartment.server", "127.0.0.1:" + server.port());
        if (application != org.robolectric.RuntimeEnvironment.getApplication()) {
            application = org.robolectric.RuntimeEnvironment.getApplication();
            // The test's application applied the setting as it started, maybe before the property was set.
            com.nortator.smartapartment.common.ServerSetting.apply();
            fresh();
        }
        return server;
    }

    /**
     * Logs the user in on the server stand-in (by password with "2", by code with "1") and stores the
     * log-in as LoginActivity does; returns the token.
     */
    public static String logIn(com.alibaba.fastjson.JSONObject user, String type) {
        String token = start().logIn(user, type, "test");
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        com.nortator.smartapartment.utils.SpUtils.putString(app, "AppTokenValue", token);
        com.nortator.smartapartment.utils.SpUtils.putString(app, "userInfo", user.toJSONString());
        java.util.HashMap<String, String> login = new java.util.HashMap<>();
        login.put("isLogin", "true");
        com.nortator.smartapartment.data.PrefsStore.getInstance(app).putAll(login);
        com.nortator.smartapartment.data.PrefsStore.getInstance(app).putObject("user", user);
        return token;
    }

    /** A phone number that no other test of this run has registered. */
    public static synchronized String newPhone() {
        return String.format("1500000%04d", ++phones);
    }

    /**
     * Robolectric gives each test a new application (the first start of a test sees it) but keeps the app's static singletons: they are
     * dropped so that the test starts as the program does.
     */
    private static void fresh() {
        try {
            for (String singleton : SINGLETONS) {
                String[] parts = singleton.split("#");
                java.lang.reflect.Field field = Class.forName(parts[0]).getDeclaredField(parts[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The start → the housekeeper tab → its menu's my houses (the tab asks the server whether the
     * user is an owner before the menu offers it).
     */
    public static com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerActivity myHouses() throws Exception {
        com.nortator.smartapartment.ui.housekeeper.IndexActivity index = org.robolectric.Robolectric
                .buildActivity(com.nortator.smartapartment.ui.housekeeper.IndexActivity.class).setup().get();
        tap(index.findViewById(R.id.rb_index_housekeeper));
        waitFor(() -> {
            tap(index.findViewById(R.id.imgmessage));
            android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return menu != null && menu.isShowing() && menu.findViewById(R.id.txt_up_house) != null;
        });
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.txt_up_house));
        android.content.Intent next = shadowOf(index).getNextStartedActivity();
        org.junit.Assert.assertEquals(com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerActivity.class.getName(),
                next.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(
                com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerActivity.class, next).setup().get();
    }

    /** My houses → the first house's first room: the intent of its detail (PassHouseDetailActivity). */
    public static android.content.Intent firstRoom(android.app.Activity houses) throws Exception {
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) houses.findViewById(R.id.lv_house)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        android.widget.GridView rooms = (android.widget.GridView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.gv_house);
        rooms.performItemClick(rooms.getAdapter().getView(0, null, rooms), 0, 0);
        android.content.Intent next = shadowOf(houses).getNextStartedActivity();
        org.junit.Assert.assertEquals(com.nortator.smartapartment.new_version.me.activity.user.housemanage.PassHouseDetailActivity.class.getName(),
                next.getComponent().getClassName());
        return next;
    }

    /** A landlord's page of the lock on sale as the program opens it: a house added, my houses, a room's lock data page, its buy button. */
    public static com.nortator.smartapartment.new_version.me.activity.ather.ShoppingActivity lockOnSale(String token) throws Exception {
        post("newapartment/add", com.alibaba.fastjson.JSON.parseObject("{\"title\":\"翠湖花园101\",\"region\":\"广东省东莞市\","
                + "\"villagename\":\"翠湖花园\",\"buildingnumber\":\"1栋\",\"unitnumber\":\"1单元\",\"roomid\":\"101\"}"), token);
        android.app.Activity house = org.robolectric.Robolectric.buildActivity(
                com.nortator.smartapartment.new_version.me.activity.user.housemanage.PassHouseDetailActivity.class, firstRoom(myHouses())).setup().get();
        tap(house.findViewById(R.id.rb_lock));
        tap(house.findViewById(R.id.rb_lock_data));
        house.findViewById(R.id.bt_buy_lock).performClick();
        android.content.Intent next = shadowOf(house).getNextStartedActivity();
        org.junit.Assert.assertEquals(com.nortator.smartapartment.new_version.me.activity.ather.ShoppingActivity.class.getName(),
                next.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(com.nortator.smartapartment.new_version.me.activity.ather.ShoppingActivity.class, next).setup().get();
    }

    /**
     * A stay from the 1st of next month in a house that the landlord (his token) released and the back office passed,
     * booked by a new tenant, who stays logged in: two nights through the house's detail and SureOrderActivity, or two
     * months (a monthly house's detail hides its reserve button) by the route that SureOrderActivity sends them to.
     * The order as the stand-in holds it.
     */
    public static com.alibaba.fastjson.JSONObject book(String landlord, String title, boolean monthly) throws Exception {
        String house = post("apartment", com.alibaba.fastjson.JSON.parseObject("{\"title\":\"" + title + "\",\"price\":\"300\",\"deposit\":\"500\","
                + "\"depositmos\":\"1\",\"renttype\":\"1\",\"renttimetype\":\"" + (monthly ? 1 : 0) + "\",\"maxrentnum\":\"2\",\"region\":\"广东省广州市越秀区\","
                + "\"location\":\"越秀路1号\",\"latitude\":\"23.13\",\"longitude\":\"113.27\",\"roomid\":\"501\",\"supportingtype\":\"WiFi\",\"picurl\":\"\",\"defaultpicurl\":\"\"}"),
                landlord).getJSONObject("data").getString("id");
        start().handler(stubserver.HousekeeperHandler.class).audit(house);
        String phone = newPhone();
        String tenant = logIn(new com.alibaba.fastjson.JSONObject().fluentPut("id", "tenant" + phone).fluentPut("usernum", phone)
                .fluentPut("username", "租客" + phone).fluentPut("phone", phone).fluentPut("avatarurl", "").fluentPut("balance", "0.00")
                .fluentPut("deposit", "0.00").fluentPut("ownerstatus", "0").fluentPut("isrenter", "1"), "2");
        if (monthly) {
            post("apartmentrentorder/create/order/" + house, new com.alibaba.fastjson.JSONObject().fluentPut("month", "2")
                    .fluentPut("time", java.time.LocalDate.now().plusMonths(1).withDayOfMonth(1).toString()), tenant);
        } else {
            bookDays(org.robolectric.Robolectric.buildActivity(com.nortator.smartapartment.new_version.me.activity.rental.RentalHouseDetailActivity.class,
                    new android.content.Intent().putExtra("rentalId", house).putExtra("startTime", "").putExtra("endTime", "")).setup().get(), 1);
        }
        java.util.List<com.alibaba.fastjson.JSONObject> orders = start().handler(stubserver.RentalHandler.class).orders();
        return orders.get(orders.size() - 1);
    }

    /**
     * Two nights (the 1st to the 3rd of the month at that place on the calendar, 1 next month) booked from the house's
     * detail (RentalHouseDetailActivity) through its reserve button and SureOrderActivity, which then opens the order list.
     */
    public static void bookDays(android.app.Activity detail, int month) throws Exception {
        android.view.View reserve = detail.findViewById(R.id.bt_reserve);
        waitFor(() -> reserve.isShown() && ((android.widget.TextView) detail.findViewById(R.id.house_type_name)).getText().toString().startsWith("宜住"));
        tap(reserve);
        android.app.Activity sure = org.robolectric.Robolectric.buildActivity(com.nortator.smartapartment.ui.rental.SureOrderActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        tap(sure.findViewById(R.id.choose_time));
        android.widget.ListView months = (android.widget.ListView) ((android.view.ViewGroup) shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).getChildAt(2);
        android.view.View next = months.getAdapter().getView(month, null, months);
        withText(next, "1").performClick();
        withText(next, "3").performClick();
        tap(sure.findViewById(R.id.submit));
        waitFor(() -> shadowOf(sure).getNextStartedActivity() != null);
    }

    /** Sends the JSON to the stand-in's route as the app's HttpClient does, with the token (null: none); the answer. */
    public static com.alibaba.fastjson.JSONObject post(String route, com.alibaba.fastjson.JSONObject body, String token) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + start().port()
                + "/app/api/v1/" + route).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (token != null) {
            c.setRequestProperty("auth_token", token);
        }
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.toJSONString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return com.alibaba.fastjson.JSONObject.parseObject(new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The first view under the root that shows the text, or null. */
    public static android.view.View withText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            android.view.View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void tap(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
    /**
     * The album's answer (the multi-picker's result) with one small picture written to a file; external storage is
     * mounted, as the photo dialogs check before they open the album.
     */
    public static android.content.Intent picked(String name) throws Exception {
        java.io.File picture = java.io.File.createTempFile(name, ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        return new android.content.Intent().putStringArrayListExtra(me.nereo.multi_image_selector.MultiImageSelectorActivity.EXTRA_RESULT,
                new java.util.ArrayList<>(java.util.Collections.singletonList(picture.getPath())));
    }


    /** Runs the main looper until the condition holds (answers arrive on other threads), 20 s at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting");
    }
}
