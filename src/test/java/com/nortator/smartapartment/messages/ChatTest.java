/*
 * Walks a logged-in user from the rental tab's first house to its detail screen and into the
 * host's chat, checking the chat's title and its service-unavailable notice. It then books one day
 * on that house, opens the order list from the me tab, picks the second row, and checks that the
 * order's chat button fires the IM chatting action. Every step waits on TestServer.waitFor until
 * the screen's data has arrived, because list and detail contents fill in after the activities are
 * created.
 */
package com.nortator.smartapartment.messages;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWIMKit;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.rental.RentalHouseDetailActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.housekeeper.OrderDetailActivity;
import com.nortator.smartapartment.ui.me.smartorder.SmartOrderActivity;
import com.nortator.smartapartment.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import jiguang.chat.activity.ChatActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The chat with a house's host, from the house's detail and from an order's detail (chat service stand-ins). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void server() {
        // Runs before each test, so every screen below talks to a freshly started TestServer.
        TestServer.start();
    }

    @Test
    public void theHostsChatOpensFromAHouseAndFromAnOrder() throws Exception {
        Ui.owner();
        // The stored profile of a user whose real name is certified.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "userInfo", "{\"certificationstatus\":1}");
        IndexActivity index = Ui.tab(R.id.rb_index_rental);
        ListView houses = (ListView) index.findViewById(R.id.list_rent);
        // Clicking before the adapter holds a row would act on an empty list, so the wait needs at
        // least one house.
        TestServer.waitFor(() -> houses.getAdapter() != null && houses.getAdapter().getCount() > 0);
        // Goes through the shadow's performItemClick, which takes only a position, so row 0 is the
        // first house.
        shadowOf(houses).performItemClick(0);
        RentalHouseDetailActivity detail = Ui.follow(index, RentalHouseDetailActivity.class);
        TestServer.waitFor(() -> Ui.withText(detail.getWindow().getDecorView(), "房东：李房东") != null);
        detail.findViewById(R.id.bt_call_house_manager).performClick();
        ChatActivity chat = Ui.follow(detail, ChatActivity.class);
        assertEquals("李房东", chat.getTitle().toString());
        // The chat screen is expected to show the unavailable notice, since the test checks only
        // its title and this text.
        assertNotNull(Ui.withText(chat.getWindow().getDecorView(), "聊天服务不可用"));

        // A stay booked on the house: its order offers the chat too.
        TestServer.bookDays(detail, 1);
        IndexActivity me = Ui.tab(R.id.rb_index_me);
        me.findViewById(R.id.account_layout).performClick();
        SmartOrderActivity orders = Ui.follow(me, SmartOrderActivity.class);
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.allorder_list)).getRefreshableView();
        // Lets the main looper run 400 ms of posted work before the list is polled.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The row clicked next is at position 1, so at least two rows must be loaded.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        list.performItemClick(null, 1, 1);
        OrderDetailActivity order = Ui.follow(orders, OrderDetailActivity.class);
        // The order detail reuses its lock view as the chat button, so the test waits until its
        // text has switched to the online-chat label.
        TestServer.waitFor(() -> "在线聊天".equals(((TextView) order.findViewById(R.id.lock)).getText().toString()));
        order.findViewById(R.id.lock).performClick();
        // getNextStartedActivity consumes the intent; only its action is checked and no chat
        // screen is built.
        Intent im = shadowOf(order).getNextStartedActivity();
        assertEquals(YWIMKit.ACTION_CHATTING, im.getAction());
    }
}
