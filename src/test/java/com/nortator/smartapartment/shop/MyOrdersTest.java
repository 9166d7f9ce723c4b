package com.nortator.smartapartment.shop;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.ui.me.order.MyOrderActivity;
import com.nortator.smartapartment.ui.me.order.PayFinishedActivity;
import com.nortator.smartapartment.ui.rental.shop.PaymentActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 6: my shop orders, from giving up a payment: waiting for payment, then (shipped) waiting for receipt, receipt confirmed. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    /** Before the application starts: it points its HTTP clients at the stand-in. */
    @BeforeClass
    public static void setting() {
        TestServer.start();
    }

    @Before
    public void server() {
        TestServer.start();
    }

    @Test
    public void anUnpaidOrderWaitsThenIsShippedAndReceived() throws Exception {
        String token = Shop.logIn();
        Shop.address(token);
        Shop.call("type=AddToCart&generalid=1003&quantity=2&property=", token);
        String orderId = Shop.call("type=AddOrder&AddressId="
                + Shop.call("type=GetDefaultAddress", token).getJSONObject("Obj").getString("AddressId")
                + "&PaymentType=1", token).getString("data");

        // The payment screen as the fill-in screen opens it; the user gives the payment up.
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, new Intent()
                .putExtra("Money", "65.0").putExtra("OrderId", orderId).putExtra("Shares", "goods")).setup().get();
        ShadowLooper.idleMainLooper();
        payment.findViewById(R.id.imgback).performClick();
        Dialog giveUp = ShadowDialog.getLatestDialog();
        giveUp.findViewById(R.id.positiveButton).performClick();
        MyOrderActivity orders = Shop.follow(payment, MyOrderActivity.class);

        orders.findViewById(R.id.wait_pay).performClick();
        ListAdapter waiting = list(orders, R.id.waitpay_list);
        assertTrue(Shop.text(row(waiting, 0)).contains("洗衣液 2kg"));

        TestServer.start().handler(ShopHandler.class).ship(Shop.phone, Integer.parseInt(orderId));
        ShadowLooper.idleMainLooper();
        orders.findViewById(R.id.wait_received).performClick();
        ListAdapter shipped = list(orders, R.id.waitrecive_list);
        assertEquals(1, shipped.getCount());
        row(shipped, 0).findViewById(R.id.sure_received).performClick();
        PayFinishedActivity order = Shop.follow(orders, PayFinishedActivity.class);
        order.findViewById(R.id.btn_sure).performClick();
        TestServer.waitFor(() -> order.isFinishing());
        assertEquals(order.getString(R.string.sign_success), ShadowToast.getTextOfLatestToast());
        JSONObject received = Shop.call("type=getorder&ordertype=141", token).getJSONArray("Obj").getJSONObject(0);
        assertEquals(orderId, received.getString("OrderId"));
    }

    /** The visible order tab's list (its rows, without the pull-to-refresh ends), once the server's orders are in it. */
    private static ListAdapter list(MyOrderActivity orders, int id) throws Exception {
        // Each tab starts its own refresh 300 ms after it shows.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        final ListAdapter[] list = new ListAdapter[1];
        TestServer.waitFor(() -> {
            for (android.support.v4.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
                View view = f.isVisible() && f.getView() != null ? f.getView().findViewById(id) : null;
                ListAdapter rows = view instanceof PullToRefreshListView
                        ? ((PullToRefreshListView) view).getRefreshableView().getAdapter() : view != null ? ((ListView) view).getAdapter() : null;
                list[0] = rows instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) rows).getWrappedAdapter() : rows;
                if (list[0] != null && list[0].getCount() > 0) {
                    return true;
                }
            }
            return false;
        });
        return list[0];
    }

    private static View row(ListAdapter rows, int position) {
        return rows.getView(position, null, new ListView(RuntimeEnvironment.getApplication()));
    }
}
