/*
 * Checks the housekeeper tab and the screens its rows open. Each test first builds server state
 * through Owner: houses, rentals, bound locks, shops or cleaners. It then opens the tab with
 * Owner.tab and reads rows built from the list adapters. Lists fill only after the server answers,
 * so reads wait on TestServer.waitFor. A screen a row starts is built from the recorded intent,
 * because Robolectric does not launch it.
 */
package com.nortator.smartapartment.housekeeper;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.CallCleanerActivity;
import com.nortator.smartapartment.ui.housekeeper.AroundServiceActivity;
import com.nortator.smartapartment.ui.housekeeper.AroundServiceDetailActivity;
import com.nortator.smartapartment.ui.housekeeper.HousekeeperFragment;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.become.BecomeLandlordActivity;
import com.nortator.smartapartment.ui.me.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The housekeeper tab: my houses and rented rooms from the server with each house's lock state
 * (checking out of a rented room: SmartOrderTest, with the stay paid in the app).
 */
@RunWith(RobolectricTestRunner.class)
public class HousekeeperTabTest {

    @Before
    public void server() {
        // A running stub server is needed before any login or release.
        TestServer.start();
    }

    private static ListView list(HousekeeperFragment tab, int id) throws Exception {
        // Waits until the list has at least one row, so this helper suits only lists that the test
        // expects to be non-empty.
        ListView list = (ListView) tab.getView().findViewById(id);
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void showsMyHousesAndRentedRoomsWithTheirLockState() throws Exception {
        Owner.logIn();
        Owner.release("翠湖花园");
        String rented = Owner.release("海景小区").getString("id");
        Owner.rent(rented);
        Owner.release("明珠苑");
        // a lock bound to the rented house: its rows show the lock's battery
        Owner.post("smartlockrecord/binding/" + rented, new JSONObject().fluentPut("sn", "861234567890125"));
        IndexActivity[] index = new IndexActivity[1];
        HousekeeperFragment tab = Owner.tab(index);

        // more than two houses: two show until the toggle opens the rest
        ListView houses = list(tab, R.id.house_list);
        // Three houses were released but only two rows show until the toggle is tapped.
        assertEquals(2, houses.getAdapter().getCount());
        CheckBox more = (CheckBox) tab.getView().findViewById(R.id.txt_house_more);
        assertEquals("点击查看更多房屋", more.getText().toString());
        Owner.tap(more);
        assertEquals(3, houses.getAdapter().getCount());
        assertEquals("收起", more.getText().toString());
        View house = houses.getAdapter().getView(0, null, houses);
        assertEquals("翠湖花园", ((android.widget.TextView) house.findViewById(R.id.title)).getText().toString());
        // Row 0 is the first house released, which is vacant; row 1 is the rented house.
        assertTrue(Owner.shows(house, "空置中"));
        assertTrue(Owner.shows(houses.getAdapter().getView(1, null, houses), "出租中"));
        // 0% for the house without a lock against 100% for the one with the bound lock.
        assertTrue(Owner.shows(house, "0%"));
        assertTrue(Owner.shows(houses.getAdapter().getView(1, null, houses), "100%"));

        ListView rooms = list(tab, R.id.rental_list);
        // The owner also rented his own house, so it appears once among the rented rooms.
        assertEquals(1, rooms.getAdapter().getCount());
        assertTrue(Owner.shows(rooms.getAdapter().getView(0, null, rooms), "海景小区"));
        assertTrue(Owner.shows(rooms.getAdapter().getView(0, null, rooms), "100%"));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.ScrollView).getVisibility());
    }

    /** Logged out, the tab shows its banner and the release icon opens the log-in; a user who isn't a landlord is sent to become one. */
    @Test
    public void theReleaseIconAsksOthersToLogInOrToBecomeALandlord() throws Exception {
        IndexActivity[] index = new IndexActivity[1];
        HousekeeperFragment tab = Owner.tab(index);
        // No login happened yet, so the logged-out banner is showing.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.index_layout).getVisibility());
        Owner.tap(tab.getView().findViewById(R.id.imgmessage));
        assertEquals(LoginActivity.class.getName(), shadowOf(index[0]).getNextStartedActivity().getComponent().getClassName());

        // Logs in with the landlord flag at 0, the case that must be sent on to become a landlord.
        Owner.logIn(0);
        // The tab is rebuilt so that it reads the new login.
        tab = Owner.tab(index);
        Owner.tap(tab.getView().findViewById(R.id.imgmessage));
        TestServer.waitFor(() -> Owner.dialogShowed("您还不是房东，请先成为房东"));
        Owner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        assertEquals(BecomeLandlordActivity.class.getName(), shadowOf(index[0]).getNextStartedActivity().getComponent().getClassName());
    }

    /** The shops around the phone, nearest first; a row opens the shop's detail. */
    @Test
    public void aRoomsServicesAroundOpenFromItsRow() throws Exception {
        // The near shop is 0.001 degrees of latitude from the phone's 46.0,120.0, about 111 m at
        // roughly 111 km per degree; the other is over two kilometres away.
        Owner.shop("远街五金", "46.02", "120.01");
        Owner.shop("近邻便利店", "46.001", "120.0");
        Owner.logIn();
        Owner.rent(Owner.release("碧水湾").getString("id"));
        IndexActivity[] index = new IndexActivity[1];
        ListView rooms = list(Owner.tab(index), R.id.rental_list);
        rooms.getAdapter().getView(0, null, rooms).findViewById(R.id.service).performClick();
        Intent next = shadowOf(index[0]).getNextStartedActivity();
        // The row passes the house's own longitude, 113.7 as Owner releases it, not the phone's.
        assertEquals("113.7", next.getStringExtra("longitude"));
        // Sets the position that distances are measured from; the finally clears it so later tests
        // are not affected.
        System.setProperty("smartapartment.location", "46.0,120.0");
        try {
            AroundServiceActivity around = Robolectric.buildActivity(AroundServiceActivity.class, next).setup().get();
            assertTrue(Owner.shows(around.findViewById(R.id.title), "周边服务"));
            ListView shops = ((PullToRefreshListView) around.findViewById(R.id.around_list)).getRefreshableView();
            // The count must exceed the header and footer views before any shop row exists.
            TestServer.waitFor(() -> shops.getAdapter() != null
                    && shops.getAdapter().getCount() > shops.getHeaderViewsCount() + shops.getFooterViewsCount());
            // Position 0 holds the header view, so position 1 is the nearest shop.
            View nearest = shops.getAdapter().getView(1, null, shops);
            assertTrue(Owner.shows(nearest, "近邻便利店"));
            assertTrue(Owner.shows(nearest, "距离您：111m"));
            assertTrue(Owner.shows(shops.getAdapter().getView(2, null, shops), "远街五金"));
            // The click goes to position 1, the nearest shop's row.
            shops.performItemClick(nearest, 1, 1);
            AroundServiceDetailActivity detail = Robolectric.buildActivity(AroundServiceDetailActivity.class,
                    shadowOf(around).getNextStartedActivity()).setup().get();
            // The detail shows the merchant name, which Owner builds from the shop name.
            assertTrue(Owner.shows(detail.findViewById(R.id.tv_shop_name), "近邻便利店商家"));
            assertTrue(Owner.shows(detail.findViewById(R.id.tv_address), "近邻便利店路1号"));
        } finally {
            System.clearProperty("smartapartment.location");
        }
    }

    @Test
    public void aHouseRowCallsOneOfThePassedCleaners() throws Exception {
        String[] cleaner = Owner.cleaner();
        Owner.logIn();
        Owner.release("阳光花园");
        IndexActivity[] index = new IndexActivity[1];
        ListView houses = list(Owner.tab(index), R.id.house_list);
        // The house row's checked_out button opens the screen for calling a cleaner.
        houses.getAdapter().getView(0, null, houses).findViewById(R.id.checked_out).performClick();
        CallCleanerActivity call = Robolectric.buildActivity(CallCleanerActivity.class,
                shadowOf(index[0]).getNextStartedActivity()).setup().get();
        ListView cleaners = ((PullToRefreshListView) call.findViewById(R.id.lv_cleaner)).getRefreshableView();
        TestServer.waitFor(() -> cleaners.getAdapter().getCount() > cleaners.getHeaderViewsCount() + cleaners.getFooterViewsCount());
        // Calling with no start time picked is refused with a toast.
        Owner.tap(Owner.button(call, "callCleanerClick"));
        assertEquals("请选择保洁的开始时间", ShadowToast.getTextOfLatestToast());

        // other tests' cleaners may be listed too: pick this one (registered under its phone)
        int row = cleaners.getHeaderViewsCount();
        while (!Owner.shows(cleaners.getAdapter().getView(row, null, cleaners), cleaner[0])) {
            row++;
        }
        cleaners.performItemClick(null, row, 0);
        ((EditText) call.findViewById(R.id.ed_start_time)).setText("2026-12-20 09:00");
        Owner.tap(Owner.button(call, "callCleanerClick"));
        ((android.app.Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.positiveButton).performClick();
        TestServer.waitFor(call::isFinishing);
        assertEquals("派单成功", ShadowToast.getTextOfLatestToast());
        // Read back with the cleaner's own token, to check that the order reached the cleaner.
        JSONObject mine = Owner.post("newcleaningrecords/vie/get_list", new JSONObject(), cleaner[1]).getJSONObject("data");
        // The title is the village name plus the suffix Owner adds when releasing.
        assertEquals("阳光花园整套", mine.getJSONArray("list").getJSONObject(0).getString("title"));
        assertEquals("2026-12-20 09:00", mine.getJSONArray("list").getJSONObject(0).getString("cleaningstarttime"));
        // the owner's cleaning tab (my orders) shows its room number
        assertEquals("101", Owner.post("newcleaningrecords/mycleanerorder", new JSONObject()).getJSONObject("data")
                .getJSONArray("list").getJSONObject(0).getString("roomid"));
    }
}
