/*
 * Walks from the me tab to a paid order's detail, then into its rental agreement and its lock
 * screen. The order is booked on the server by TestServer.book and marked paid through
 * RentalHandler. Each screen is built from the intent the one before it started, and waits cover
 * the server's answers. The lock screen is built twice from the same intent: first with no lock
 * password, then after the owner posts one.
 */
package com.nortator.smartapartment.housekeeper;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.ui.housekeeper.HouseUnlockActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.housekeeper.OrderDetailActivity;
import com.nortator.smartapartment.ui.housekeeper.RentalAgreementActivity;
import com.nortator.smartapartment.ui.me.smartorder.SmartOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.RentalHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A rent order's detail, opened from "me" → smart orders → a paid stay booked on a landlord's house:
 * the room from the server, the rental agreement, and the lock screen: without a lock password unlocking asks for one to be set
 * first; with one, the lock opens over the network.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Before
    public void server() {
        TestServer.start();
    }

    @Test
    public void anOrdersDetailOpensTheAgreementAndTheLock() throws Exception {
        Owner.logIn();
        JSONObject order = TestServer.book(Owner.token, "城市公寓 一室一厅", false);
        TestServer.start().handler(RentalHandler.class).setOrderStatus(order.getString("id"), 2); // as a completed payment would
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The me tab must be selected before its account row can be tapped.
        Owner.tap(index.findViewById(R.id.rb_index_me));
        Owner.tap(index.findViewById(R.id.account_layout));
        SmartOrderActivity orders = Robolectric.buildActivity(SmartOrderActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.allorder_list)).getRefreshableView();
        // Runs 400 ms of main-thread work so the order list can start loading.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        // A one-element array lets the lambda record the matching row; -1 means none found yet.
        int[] row = {-1};
        TestServer.waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                // Every row is checked on each poll, and the last one showing the title wins.
                row[0] = Owner.shows(list.getAdapter().getView(i, null, list), "城市公寓 一室一厅") ? i : row[0];
            }
            return row[0] >= 0;
        });
        list.performItemClick(list.getAdapter().getView(row[0], null, list), row[0], row[0]);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> Owner.shows(detail.findViewById(R.id.tv_house_title), "城市公寓 一室一厅"));

        Owner.tap(detail.findViewById(R.id.rtContent));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(RentalAgreementActivity.class.getName(), next.getComponent().getClassName());
        RentalAgreementActivity agreement = Robolectric.buildActivity(RentalAgreementActivity.class, next).setup().get();
        assertTrue(Owner.shows(agreement.findViewById(R.id.title), "租房协议"));
        // The agreement page is a fixed URL loaded into the screen's WebView.
        assertEquals("http://share.apartment.example/leaseagreement.html",
                shadowOf((android.webkit.WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());

        Owner.tap(detail.findViewById(R.id.lock));
        next = shadowOf(detail).getNextStartedActivity();
        HouseUnlockActivity unlock = Robolectric.buildActivity(HouseUnlockActivity.class, next).setup().get();
        // With no lock password stored, unlocking stops at the not-configured toast.
        Owner.tap(unlock.findViewById(R.id.unlock));
        assertTrue(ShadowToast.showedToast("您还未配置密码！"));

        JSONObject password = new JSONObject();
        password.put("apartmentid", next.getStringExtra("HouseId"));
        password.put("password", "246813");
        // Posted under the owner's token, the same user who booked the order here.
        Owner.post("smartlockrecord/add_lock", password); // the landlord sets his house's lock password
        // A fresh screen from the same intent, so it loads the lock state again and now finds the
        // password.
        HouseUnlockActivity configured = Robolectric.buildActivity(HouseUnlockActivity.class, next).setup().get();
        TestServer.waitFor(() -> Owner.shows(configured.findViewById(R.id.tip), "设置开锁密码"));
        Owner.tap(configured.findViewById(R.id.unlock));
        // Tapping unlock now reveals the password entry instead of the toast.
        assertEquals(android.view.View.VISIBLE, configured.findViewById(R.id.password_outside_layout).getVisibility());
        ((android.widget.EditText) configured.findViewById(R.id.password)).setText("246813");
        Owner.tap(configured.findViewById(R.id.open));
        TestServer.waitFor(() -> ShadowToast.showedToast("开锁成功"));
    }
}
