/*
 * Drives placing and paying for orders through the app's screens against TestServer, which each
 * test starts fresh. A test logs in through Shop, seeds addresses or cart lines over the API,
 * opens a screen and taps its views. It then waits with TestServer.waitFor for the asynchronous
 * loads to land, and checks both the screen and the server's records through Shop.call.
 * Robolectric only records started intents and never delivers results, so the tests open each next
 * screen with Shop.follow and hand results back with receiveResult. ShadowLooper.idleMainLooper
 * runs queued main-thread work before a tap that follows a wait.
 */
package com.nortator.smartapartment.shop;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.dialog.AddAddressDialog;
import com.nortator.smartapartment.dialog.MesDialog;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.new_version.me.activity.ather.ShoppingActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.ShoppingOrderActivity;
import com.nortator.smartapartment.ui.me.login.AddReceiveAdddressActivity;
import com.nortator.smartapartment.ui.me.login.ReceiveAddAddressActivity;
import com.nortator.smartapartment.ui.rental.CashierActivity;
import com.nortator.smartapartment.ui.rental.shop.AliPayActivity;
import com.nortator.smartapartment.ui.rental.shop.DeliveryAddressActivity;
import com.nortator.smartapartment.ui.rental.shop.FillInOrderActivity;
import com.nortator.smartapartment.ui.rental.shop.PaySuccessActivity;
import com.nortator.smartapartment.ui.rental.shop.PaymentActivity;
import com.nortator.smartapartment.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the cart's selected goods into an order to the default address, then pay: the pay stand-in leaves it unpaid, the balance pays it; the lock on sale, ordered once an address is added, and refused for a city where it isn't sold. */
@RunWith(RobolectricTestRunner.class)
public class FillInOrderTest {

    /**
     * Runs before every test, so no cart, address, order or balance carries over from one test to
     * the next.
     */
    @Before
    public void server() {
        TestServer.start();
    }

    @Test
    public void anOrderToTheDefaultAddressWaitsForPayment() throws Exception {
        String token = Shop.logIn();
        Shop.address(token);
        final FillInOrderActivity order = Shop.fillIn(token);
        final TextView address = (TextView) order.findViewById(R.id.address);
        // The address loads asynchronously, so the test polls until the text is filled in rather
        // than reading it at once.
        TestServer.waitFor(() -> address.getText().toString().equals("广东省广州市天河区天河路1号"));
        assertEquals("李四", ((TextView) order.findViewById(R.id.username)).getText().toString());
        assertEquals("￥65.0", ((TextView) order.findViewById(R.id.paymoney)).getText().toString());

        order.findViewById(R.id.confirm).performClick();
        // peek leaves the intent in place, so Shop.follow can still open the payment screen from
        // it.
        TestServer.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        PaymentActivity payment = Shop.follow(order, PaymentActivity.class);
        // Lists the user's orders of type 4; the one order just placed comes first, and its id
        // must match the one handed to the payment screen.
        JSONObject placed = Shop.call("type=getorder&ordertype=4", token).getJSONArray("Obj").getJSONObject(0);
        assertEquals(placed.getString("OrderId"), payment.getIntent().getStringExtra("OrderId"));
        // Placing the order takes the selected goods out of the cart, leaving it empty.
        assertEquals(0, Shop.call("type=GetCartList", token).getJSONArray("Obj").size());

        // Flushes the main-thread work left by the earlier waits, so the tap lands on a settled
        // screen.
        ShadowLooper.idleMainLooper();
        payment.findViewById(R.id.alipay_layout).performClick();
        TestServer.waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        Intent alipay = shadowOf(payment).getNextStartedActivity();
        assertEquals(AliPayActivity.class.getName(), alipay.getComponent().getClassName());
        // The Alipay request string carries the order id as out_trade_no, which ties the payment
        // to this order.
        assertTrue(alipay.getStringExtra("Alipay").contains("out_trade_no=" + placed.getString("OrderId")));
        // Nothing pays: the order still waits for payment.
        JSONArray waiting = Shop.call("type=getorder&ordertype=4", token).getJSONArray("Obj");
        assertEquals(1, waiting.size());
        assertEquals("未付款", waiting.getJSONObject(0).getString("PayStatusTxt"));
    }

    @Test
    public void anOrderIsPaidFromTheBalance() throws Exception {
        String token = Shop.logIn();
        // Gives the server-side user a balance of 100.00, which is more than the 65.00 order.
        Shop.user.put("balance", "100.00");
        Shop.address(token);
        final FillInOrderActivity order = Shop.fillIn(token);
        TestServer.waitFor(() -> ((TextView) order.findViewById(R.id.username)).getText().length() > 0);
        order.findViewById(R.id.confirm).performClick();
        TestServer.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        final PaymentActivity payment = Shop.follow(order, PaymentActivity.class);
        // The balance covers the order: it pays all of it, once confirmed.
        TestServer.waitFor(() -> "¥65.00".equals(((TextView) payment.findViewById(R.id.balance)).getText().toString()));
        assertEquals(View.VISIBLE, payment.findViewById(R.id.pay_at_once).getVisibility());
        ShadowLooper.idleMainLooper();
        payment.findViewById(R.id.pay_at_once).performClick();
        // The pay-now button first asks for confirmation; only the dialog's positive button sends
        // the payment.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        TestServer.waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        // 100.00 minus the 65.00 order leaves 35.00.
        assertEquals("35.00", Shop.user.getString("balance"));
        // After payment the order shows up under order type 13.
        assertEquals(1, Shop.call("type=getorder&ordertype=13", token).getJSONArray("Obj").size());
    }

    /** The address row lists the user's addresses: one set default, one deleted through the swipe menu; the row tapped takes the order. */
    @Test
    public void anAddressPickedFromTheListTakesTheOrder() throws Exception {
        String token = Shop.logIn();
        Shop.address(token);
        // A second address, so the list screen has two rows: row 0 for 李四 and row 1 for 王五.
        Shop.post("useraddress", JSON.parseObject("{\"name\":\"王五\",\"phone\":\"13900009999\",\"region\":\"广东省深圳市南山区\","
                + "\"address\":\"科技路2号\",\"city\":\"深圳市\"}"), token);
        FillInOrderActivity order = Shop.fillIn(token);
        TestServer.waitFor(() -> ((TextView) order.findViewById(R.id.username)).getText().length() > 0);
        order.findViewById(R.id.address_layout).performClick();
        DeliveryAddressActivity addresses = Shop.follow(order, DeliveryAddressActivity.class);
        ListView list = (ListView) addresses.findViewById(R.id.delivery_list);
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // Rows are built with getView and tapped through their text, because the list's action
        // buttons are looked up by label.
        Shop.withText(list.getAdapter().getView(1, null, list), "设置默认").performClick();
        TestServer.waitFor(() -> list.getAdapter().getView(1, null, list).findViewById(R.id.tv_default).getVisibility() == View.VISIBLE);
        // The server now reports 王五 as the default, so the tap reached the API and did not only
        // change the row.
        assertEquals("王五", Shop.call("type=GetDefaultAddress", token).getJSONObject("Obj").getString("ConsigneeName"));
        Shop.withText(list.getAdapter().getView(0, null, list), "删除").performClick();
        // Deleting asks first; the positive button of the SingleDialog confirms it.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SingleDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1);

        // The one row left is 王五; tapping it picks that address and finishes the list screen.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(addresses.isFinishing());
        // Hands the list screen's result code and intent back to the order screen by hand, paired
        // with the intent it started for a result.
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivityForResult().intent,
                shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("广东省深圳市南山区科技路2号", ((TextView) order.findViewById(R.id.address)).getText().toString());
        order.findViewById(R.id.confirm).performClick();
        TestServer.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        // The order placed after the pick carries 王五 as its contact, so the picked address took
        // the order.
        assertEquals("王五", Shop.call("type=getorder&ordertype=4", token).getJSONArray("Obj").getJSONObject(0).getString("ContacterName"));
    }

    @Test
    public void withoutAnAddressTheOrderIsRefused() throws Exception {
        String token = Shop.logIn();
        FillInOrderActivity order = Shop.fillIn(token);
        // With no address the name view is hidden; waiting for GONE shows the order screen has
        // finished loading.
        TestServer.waitFor(() -> order.findViewById(R.id.username).getVisibility() == android.view.View.GONE);
        order.findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // The cart still holds its line, so the refused order never reached the server.
        assertEquals(1, Shop.call("type=GetCartList", token).getJSONArray("Obj").size());
    }

    @Test
    public void theLockOnSaleAsksForAnAddressThenWaitsUnpaidAtTheCashierAloneOrInAGroup() throws Exception {
        // Opens the lock's sale page through Shop; its goods name appears once the page has
        // loaded.
        ShoppingActivity lock = Shop.lockOnSale();
        TestServer.waitFor(() -> "NB智能锁".equals(((TextView) lock.findViewById(R.id.txt_goods_name)).getText().toString()));
        // No address yet: the dialog offers to add one, and the page reloads on coming back.
        button(lock, "shopping_click").performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof AddAddressDialog);
        // The dialog's setting button opens the screen for adding a receiving address.
        ask.findViewById(R.id.bt_setting).performClick();
        Intent add = shadowOf(lock).getNextStartedActivity();
        assertEquals(AddReceiveAdddressActivity.class.getName(), add.getComponent().getClassName());
        // The first (default) address in a city where it is sold, the second where it isn't.
        Shop.post("useraddress", JSON.parseObject("{\"name\":\"李四\",\"phone\":\"13800138000\",\"region\":\"广东省东莞市南城区\","
                + "\"address\":\"莞太路1号\",\"city\":\"东莞市\"}"), SpUtils.getString(lock, "AppTokenValue"));
        Shop.post("useraddress", JSON.parseObject("{\"name\":\"王五\",\"phone\":\"13900139000\",\"region\":\"上海省上海市浦东新区\","
                + "\"address\":\"世纪大道1号\",\"city\":\"上海市\"}"), SpUtils.getString(lock, "AppTokenValue"));
        // RESULT_OK coming back from the add screen makes the page reload, which is how it learns
        // of the two new addresses.
        shadowOf(lock).receiveResult(add, android.app.Activity.RESULT_OK, new Intent());
        // Reads the page's private field object through Shop.field until its addresscount reaches
        // 2, which shows the reload finished.
        TestServer.waitFor(() -> ((JSONObject) Shop.field(lock, "object")).getIntValue("addresscount") == 2);

        ShadowLooper.idleMainLooper();
        button(lock, "shopping_click").performClick();
        ShoppingOrderActivity order = Shop.follow(lock, ShoppingOrderActivity.class);
        TestServer.waitFor(() -> "李四".equals(((TextView) order.findViewById(R.id.txt_name)).getText().toString()));
        assertEquals("￥599", ((TextView) order.findViewById(R.id.txt_monney)).getText().toString());
        button(order, "give_money_click").performClick();
        TestServer.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        CashierActivity cashier = Shop.follow(order, CashierActivity.class);
        // The cashier shows the same single-buy price of ￥599 as the order screen.
        TestServer.waitFor(() -> "￥599".equals(((TextView) cashier.findViewById(R.id.pay_money)).getText().toString()));

        // A group buy, at the group price; the open group shows on another landlord's page of the lock.
        ShadowLooper.idleMainLooper();
        button(lock, "group_buy_click").performClick();
        ShoppingOrderActivity group = Shop.follow(lock, ShoppingOrderActivity.class);
        // The group order screen states the group size, 3 people.
        assertEquals("3人成团", ((TextView) group.findViewById(R.id.txt_group_count)).getText().toString());
        TestServer.waitFor(() -> "李四".equals(((TextView) group.findViewById(R.id.txt_name)).getText().toString()));
        // The other address, picked from the list: it isn't sold there.
        ShadowLooper.idleMainLooper();
        group.findViewById(R.id.txt_location).performClick();
        // Kept so the same request can be answered twice below, once with each address.
        Intent pick = shadowOf(group).peekNextStartedActivityForResult().intent;
        ReceiveAddAddressActivity addresses = Shop.follow(group, ReceiveAddAddressActivity.class);
        final android.widget.ListView list = addresses.findViewById(R.id.delivery_list);
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Row 1 is 王五 in 上海市, the city where the lock is not sold.
        shadowOf(list).performItemClick(1);
        shadowOf(group).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals("王五", ((TextView) group.findViewById(R.id.txt_name)).getText().toString());
        // The refusal shows as soon as that address is picked, and again when ordering with it.
        TestServer.waitFor(() -> refusal() != null);
        refusal().dismiss();
        button(group, "give_money_click").performClick();
        TestServer.waitFor(() -> refusal() != null);
        assertEquals("抱歉，您当前选择的城市暂时不支持购买哦!", ((TextView) refusal().findViewById(R.id.message)).getText().toString());
        refusal().dismiss();
        // No cashier was started, so the refused order went no further.
        assertEquals(null, shadowOf(group).peekNextStartedActivity());
        // Picking row 0 brings back 李四 in 东莞市, where the order goes through.
        shadowOf(list).performItemClick(0);
        shadowOf(group).receiveResult(pick, android.app.Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        TestServer.waitFor(() -> "李四".equals(((TextView) group.findViewById(R.id.txt_name)).getText().toString()));
        ShadowLooper.idleMainLooper();
        button(group, "give_money_click").performClick();
        TestServer.waitFor(() -> shadowOf(group).peekNextStartedActivity() != null);
        CashierActivity groupCashier = Shop.follow(group, CashierActivity.class);
        // The group price is ￥499, against ￥599 for a single buy.
        TestServer.waitFor(() -> "￥499".equals(((TextView) groupCashier.findViewById(R.id.pay_money)).getText().toString()));
        // A second sale page of the lock, which should list the open group.
        ShoppingActivity other = Shop.lockOnSale();
        android.widget.ListView groups = other.findViewById(R.id.lv_group_view);
        TestServer.waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() > 0);
        // A group of 3 with one buyer in it is 2 people short.
        assertTrue(Shop.text(groups.getAdapter().getView(0, null, groups)).contains("差2人"));
    }

    /** The dialog refusing the chosen city, if it shows. */
    private static Dialog refusal() {
        // Returns the dialog only while it is a showing MesDialog, and null otherwise, so waitFor
        // polls until it appears and dismiss can be called on it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof MesDialog && dialog.isShowing() ? dialog : null;
    }

    private static View button(android.app.Activity screen, String text) {
        // Searches the whole window for the view with that text, so buttons are found by label
        // without an id.
        return Shop.withText(screen.getWindow().getDecorView(), text);
    }
}
