/*
 * Walks a landlord through the stub server's house screens. The first test adds one house without
 * rental details and one with them, checks that each appears in its own list on the my-houses
 * screen, and opens the first room's detail and its lock binding; it then binds a lock and changes
 * it after an SMS code. The second test drives the house settings directly, switching the stored
 * device_type between two models to see which one opens the card types, and then opens the records
 * page. The third rents a house to the logged-in user and follows the housekeeper tab's rows into
 * the tenant's check and the owner's page, re-creating both screens. Two classes named
 * HouseManagerActivity appear here, and the one from the guanjia package is always written with
 * its full name.
 */
package com.nortator.smartapartment.manage;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.ble.BindLockTypeActivity;
import com.nortator.smartapartment.new_version.me.activity.ather.LockCardManager;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.CardTypeActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.NewMyhouseSettingActivity;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.PassHouseDetailActivity;
import com.nortator.smartapartment.new_version.me.fragment.NewMyHouseManagerUpFragment;

import com.nortator.smartapartment.new_version.guanjia.MyRentHouseCheckActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.HousekeeperHandler;
import stubserver.SessionHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My houses, opened from the housekeeper tab's release menu: the added and the listed houses, a house's detail; a lock's card types;
 * from the tab's rows, a rented house's check by its tenant and the owner's page of the house.
 */
@RunWith(RobolectricTestRunner.class)
public class MyHousesTest {

    @Before
    public void fresh() {
        TestServer.start();
    }

    @Test
    public void addedHousesShowByBuildingAndOpenTheirDetailWithTheLockBinding() throws Exception {
        Landlord.logIn();
        String id = Landlord.addHouse("翠湖花园", "101").getString("id");
        // a house whose rental details are in is listed for renting
        JSONObject rental = new JSONObject();
        rental.put("price", 200);
        // Only this house gets rental details; with a price posted it shows in the listed
        // fragment, while the first house stays in the added list.
        Landlord.post("newapartment/two/add/" + Landlord.addHouse("海景小区", "201").getString("id"), rental);
        HouseManagerActivity houses = Landlord.myHouses();
        ListView list = ((PullToRefreshListView) houses.findViewById(R.id.lv_house)).getRefreshableView();
        // Waits until at least one building row has loaded beyond the header and footer views.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // Rows group houses by building, and the first row shows the estate together with building
        // 1.
        android.view.View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertTrue(Landlord.shows(row, "翠湖花园1栋"));
        // The listed houses sit in a separate fragment of the same screen, found by its type; it
        // must hold exactly one data row, the house that has rental details.
        for (Fragment page : houses.getSupportFragmentManager().getFragments()) {
            if (page instanceof NewMyHouseManagerUpFragment) {
                ListView listed = ((PullToRefreshListView) page.getView().findViewById(R.id.lv_house)).getRefreshableView();
                TestServer.waitFor(() -> listed.getAdapter().getCount() > listed.getHeaderViewsCount() + listed.getFooterViewsCount());
                assertEquals(1, listed.getAdapter().getCount() - listed.getHeaderViewsCount() - listed.getFooterViewsCount());
                assertTrue(Landlord.shows(listed.getAdapter().getView(listed.getHeaderViewsCount(), null, listed), "海景小区1栋"));
            }
        }
        // Each building row holds a grid of its rooms, and clicking the first room starts the
        // detail with the house id.
        GridView rooms = (GridView) row.findViewById(R.id.gv_house);
        assertTrue(Landlord.shows(rooms.getAdapter().getView(0, null, rooms), "101"));
        rooms.performItemClick(rooms.getAdapter().getView(0, null, rooms), 0, 0);
        Intent toDetail = shadowOf(houses).getNextStartedActivity();
        assertEquals(PassHouseDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(id, toDetail.getStringExtra("id"));

        PassHouseDetailActivity detail = Robolectric.buildActivity(PassHouseDetailActivity.class, toDetail).setup().get();
        TestServer.waitFor(() -> Landlord.shows(detail.findViewById(R.id.txt_community), "翠湖花园"));
        assertTrue(Landlord.shows(detail.findViewById(R.id.txt_roomid), "101"));
        android.view.View bind = detail.findViewById(R.id.bt_next);
        TestServer.waitFor(() -> Landlord.shows(bind, "绑定智能锁"));
        Landlord.tap(bind);
        Intent toLock = shadowOf(detail).getNextStartedActivity();
        assertEquals(BindLockTypeActivity.class.getName(), toLock.getComponent().getClassName());
        // The lock screen receives the house id under the extra lock_id.
        assertEquals(id, toLock.getStringExtra("lock_id"));

        // once its lock is bound, the detail changes it after the owner's SMS code
        Landlord.post("smartlockrecord/binding/" + id, new JSONObject().fluentPut("sn", "861234567890127"));
        PassHouseDetailActivity bound = Robolectric.buildActivity(PassHouseDetailActivity.class, toDetail).setup().get();
        android.view.View change = bound.findViewById(R.id.bt_next);
        TestServer.waitFor(() -> Landlord.shows(change, "换锁"));
        Landlord.tap(change);
        android.app.Dialog code = ShadowDialog.getLatestDialog();
        // The phone number shown in the dialog is used to request a code, and the code that
        // SessionHandler records as sent to that number is typed in.
        String phone = ((TextView) code.findViewById(R.id.txt_phone)).getText().toString();
        Landlord.post("user/code", new JSONObject().fluentPut("phone", phone));
        ((TextView) code.findViewById(R.id.ed_code)).setText(TestServer.start().handler(SessionHandler.class).sentCode(phone));
        Landlord.tap(code.findViewById(R.id.positiveButton));
        // One-element array so the lambda can store the intent it finds, since a local variable
        // captured by a lambda must be effectively final.
        Intent[] again = new Intent[1];
        TestServer.waitFor(() -> (again[0] = shadowOf(bound).getNextStartedActivity()) != null);
        assertEquals(BindLockTypeActivity.class.getName(), again[0].getComponent().getClassName());
    }

    @Test
    public void onlyAD3sLocksSettingsOpenTheCardTypesAndItsRecordsTheLocksLog() throws Exception {
        Landlord.logIn();
        String id = Landlord.addHouse("翠湖花园", "103").getString("id");
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Device info with every status set to 0, stored before the settings screen is built.
        SpUtils.putString(app, "other_device_info", "{\"watermeterstatus\":0,\"ammeterstatus\":0,\"doorcontrolstatus\":0}");
        // the bound lock's model, as its result screen stores it before opening the settings
        SpUtils.putString(app, "device_type", "NB-1");
        NewMyhouseSettingActivity settings = Robolectric.buildActivity(NewMyhouseSettingActivity.class, new Intent()
                .putExtra("HouseId", id).putExtra("Identity", "2").putExtra("signal", "0")).setup().get();
        // With NB-1 stored, the card button only shows a toast; after switching to D3S the same
        // call starts the card types screen.
        settings.manager_shuaka_click(null);
        assertEquals("该锁不支持刷卡功能", ShadowToast.getTextOfLatestToast());
        SpUtils.putString(app, "device_type", "D3S");
        settings.manager_shuaka_click(null);
        Intent toTypes = shadowOf(settings).getNextStartedActivity();
        assertEquals(CardTypeActivity.class.getName(), toTypes.getComponent().getClassName());
        CardTypeActivity types = Robolectric.buildActivity(CardTypeActivity.class, toTypes).setup().get();
        // lock_setting_card opens the card manager for the same house with settype 0.
        types.lock_setting_card(null);
        Intent toCards = shadowOf(types).getNextStartedActivity();
        assertEquals(LockCardManager.class.getName(), toCards.getComponent().getClassName());
        assertEquals(id, toCards.getStringExtra("HouseId"));
        assertEquals(0, toCards.getIntExtra("settype", -1));

        // the settings' records: the page of the house, which isn't rented, shows only its lock's log
        Landlord.post("smartlockrecord/add_lock", new JSONObject().fluentPut("apartmentid", id).fluentPut("password", "135790").fluentPut("bluetooth", 1));
        settings.manager_log_click(null);
        Intent toLog = shadowOf(settings).getNextStartedActivity();
        assertEquals(com.nortator.smartapartment.new_version.guanjia.HouseManagerActivity.class.getName(), toLog.getComponent().getClassName());
        android.app.Activity log = Robolectric.buildActivity(com.nortator.smartapartment.new_version.guanjia.HouseManagerActivity.class, toLog).setup().get();
        TestServer.waitFor(() -> Landlord.shows(log.getWindow().getDecorView(), "设置开锁密码"));
        // The house is not rented, so the house-detail tab stays GONE.
        assertEquals(android.view.View.GONE, log.findViewById(R.id.rb_house_detail).getVisibility());
    }

    @Test
    public void theTenantsCheckOfARentedHouseShowsOnItsOwnersPageWithTheLocksLog() throws Exception {
        JSONObject user = Landlord.logIn();
        // Released house whose deposit of 300 is what the tenant's check later shows.
        JSONObject released = JSONObject.parseObject("{\"title\":\"翠湖花园整套\",\"location\":\"示例大道1号\",\"villagename\":\"翠湖花园\","
                + "\"roomid\":\"101\",\"price\":200,\"deposit\":300}");
        String id = Landlord.post("apartment", released).getString("id");
        Landlord.post("smartlockrecord/add_lock", new JSONObject().fluentPut("apartmentid", id).fluentPut("password", "135790").fluentPut("bluetooth", 1));
        // HousekeeperHandler rents the house to the logged-in user, with 30 as its last argument.
        TestServer.start().handler(HousekeeperHandler.class).rent(user, id, 30);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Landlord.tap(index.findViewById(R.id.rb_index_housekeeper));
        ListView rented = (ListView) index.findViewById(R.id.rental_list);
        // Exactly one rental row is expected; the list is a plain ListView, so position 0 is that
        // row.
        TestServer.waitFor(() -> rented.getAdapter() != null && rented.getAdapter().getCount() == 1);
        rented.performItemClick(null, 0, 0);
        Intent toCheck = shadowOf(index).getNextStartedActivity();
        assertEquals(MyRentHouseCheckActivity.class.getName(), toCheck.getComponent().getClassName());
        MyRentHouseCheckActivity check = Robolectric.buildActivity(MyRentHouseCheckActivity.class, toCheck).setup().get();
        // The check screen loads the order asynchronously, and ￥300 matches the deposit posted
        // above.
        TestServer.waitFor(() -> Landlord.shows(check.getWindow().getDecorView(), "￥300"));
        Landlord.tap(check.findViewById(R.id.txt_init1));
        Landlord.tap(check.findViewById(R.id.bt_submit));
        // Tapping the first item and submitting turns the button to its submitted label and puts a
        // tick in the second user-back field.
        TestServer.waitFor(() -> Landlord.shows(check.findViewById(R.id.bt_submit), "已提交"));
        assertTrue(Landlord.shows(check.findViewById(R.id.txt_user_back2), "√"));
        // the check, re-created (as by a rotation), still shows the order's marks and the lock's log
        ActivityController<MyRentHouseCheckActivity> again = Robolectric.buildActivity(MyRentHouseCheckActivity.class, toCheck).setup();
        TestServer.waitFor(() -> Landlord.shows(again.get().getWindow().getDecorView(), "设置开锁密码"));
        // recreate() rebuilds the activity as a configuration change would; the wait checks that
        // both the submitted state and the lock's log come back.
        again.recreate();
        TestServer.waitFor(() -> Landlord.shows(again.get().findViewById(R.id.bt_submit), "已提交")
                && Landlord.shows(again.get().getWindow().getDecorView(), "设置开锁密码"));

        // The index's house list is also a plain ListView, and its first row opens the owner's
        // page of the rented house.
        ListView houses = (ListView) index.findViewById(R.id.house_list);
        houses.performItemClick(null, 0, 0);
        Intent toHouse = shadowOf(index).getNextStartedActivity();
        assertEquals(com.nortator.smartapartment.new_version.guanjia.HouseManagerActivity.class.getName(), toHouse.getComponent().getClassName());
        android.app.Activity house = Robolectric.buildActivity(com.nortator.smartapartment.new_version.guanjia.HouseManagerActivity.class, toHouse).setup().get();
        TestServer.waitFor(() -> Landlord.shows(house.getWindow().getDecorView(), "设置开锁密码"));
        assertEquals("√", ((TextView) house.findViewById(R.id.txt_user_back1)).getText().toString());
        assertEquals("x", ((TextView) house.findViewById(R.id.txt_user_back2)).getText().toString());
        // the owner's page, re-created, still shows the lock's log
        ActivityController<com.nortator.smartapartment.new_version.guanjia.HouseManagerActivity> owner = Robolectric.buildActivity(
                com.nortator.smartapartment.new_version.guanjia.HouseManagerActivity.class, toHouse).setup();
        TestServer.waitFor(() -> Landlord.shows(owner.get().getWindow().getDecorView(), "设置开锁密码"));
        // The owner's page is rebuilt the same way, and its lock log must load again.
        owner.recreate();
        TestServer.waitFor(() -> Landlord.shows(owner.get().getWindow().getDecorView(), "设置开锁密码"));
    }
}
