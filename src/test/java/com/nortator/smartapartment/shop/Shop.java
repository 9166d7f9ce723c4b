package com.nortator.smartapartment.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.ather.ShoppingActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.order.MyOrderActivity;
import com.nortator.smartapartment.ui.rental.shop.FillInOrderActivity;
import com.nortator.smartapartment.ui.rental.shop.PaymentActivity;
import com.nortator.smartapartment.ui.rental.shop.SearchHistoryActivity;
import com.nortator.smartapartment.ui.rental.shop.ShopCartActivity;
import com.nortator.smartapartment.ui.rental.shop.ShopFragment;
import com.nortator.smartapartment.ui.rental.shop.ShopGoodsDetailsActivity;
import com.nortator.smartapartment.ui.rental.shop.ShopSearchActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in shopper for the shop tests, calls to the server stand-in's shop API, and look-ups. */
final class Shop {
    /** The phone of the user that logIn logged in last. */
    static String phone;
    /** The user that logIn logged in last, as the stand-in holds it. */
    static JSONObject user;
    private Shop() {
    }

    /** Logs a new user in on the server stand-in and stores the log-in as the app does; returns the token. */
    static String logIn() throws Exception {
        user = new JSONObject();
        phone = TestServer.newPhone();
        user.put("id", "shopper" + phone);
        user.put("username", "买家" + phone);
        user.put("phone", phone);
        String token = TestServer.logIn(user, "1");
        return token;
    }

    /** Saves the user's first receiving address (the default one) as the me tab's address form sends it. */
    static void address(String token) throws Exception {
        post("useraddress", JSON.parseObject("{\"name\":\"李四\",\"phone\":\"13800138000\",\"region\":\"广东省广州市天河区\","
                + "\"address\":\"天河路1号\",\"city\":\"广州市\"}"), token);
    }

    /** Sends the JSON to the new API as the app's HttpClient does, returns the answer. */
    static JSONObject post(String route, JSONObject body, String token) throws Exception {
        return TestServer.post(route, body, token);
    }

    /** The lock on sale as the program opens it for a new landlord (TestServer.lockOnSale). */
    static ShoppingActivity lockOnSale() throws Exception {
        JSONObject user = new JSONObject();
        phone = TestServer.newPhone();
        user.put("id", "owner" + phone);
        user.put("username", "房东" + phone);
        user.put("phone", phone);
        user.put("isowner", 1);
        user.put("ownerstatus", 1);
        return TestServer.lockOnSale(TestServer.logIn(user, "2"));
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

    /** A goods' detail from the program's start: the shop tab's search for its name, and the goods found. */
    static ShopGoodsDetailsActivity detail(String name) throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        shopTab(index).findViewById(R.id.index_search).performClick();
        SearchHistoryActivity history = follow(index, SearchHistoryActivity.class);
        ((EditText) history.findViewById(R.id.index_search)).setText(name);
        history.findViewById(R.id.tvsearch).performClick();
        ShopSearchActivity found = follow(history, ShopSearchActivity.class);
        final RecyclerView goods = (RecyclerView) found.findViewById(R.id.recyclerview);
        TestServer.waitFor(() -> goods.getAdapter() != null && goods.getChildCount() > 0);
        goods.getChildAt(0).performClick();
        return follow(found, ShopGoodsDetailsActivity.class);
    }

    /** The order screen from the goods' detail: two of it in the cart (beside what it holds), and the cart's settlement button. */
    static FillInOrderActivity fillIn(String token) throws Exception {
        call("type=AddToCart&generalid=1003&quantity=2&property=", token);
        ShopGoodsDetailsActivity detail = detail("洗衣液");
        detail.findViewById(R.id.shopping_cart).performClick();
        ShopCartActivity cart = follow(detail, ShopCartActivity.class);
        final TextView settlement = (TextView) cart.findViewById(R.id.settlement);
        TestServer.waitFor(() -> settlement.getText().toString().matches("结算\\([1-9]\\d*\\)"));
        ShadowLooper.idleMainLooper();
        settlement.performClick();
        return follow(cart, FillInOrderActivity.class);
    }

    /** My orders as the program opens them: an order to the default address, its payment given up. */
    static MyOrderActivity myOrders(String token) throws Exception {
        address(token);
        final FillInOrderActivity order = fillIn(token);
        TestServer.waitFor(() -> ((TextView) order.findViewById(R.id.username)).getText().length() > 0);
        order.findViewById(R.id.confirm).performClick();
        TestServer.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        PaymentActivity payment = follow(order, PaymentActivity.class);
        ShadowLooper.idleMainLooper();
        payment.findViewById(R.id.imgback).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        return follow(payment, MyOrderActivity.class);
    }

    static <T extends Activity> T follow(Activity from, Class<T> next) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /** The view under the one that shows the text. */
    static View withText(View view, String text) {
        return TestServer.withText(view, text);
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
