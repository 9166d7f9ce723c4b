package com.nortator.smartapartment.manage;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.RentOrderActivity;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.UpedHouseDetailActivity;
import com.nortator.smartapartment.new_version.me.fragment.NewMyHouseManagerUpFragment;
import com.nortator.smartapartment.new_version.me.activity.user.UserActivity;
import com.nortator.smartapartment.utils.SpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in landlord, stored as LoginActivity stores a log-in; what the server holds for him. */
final class Landlord {
    static String token;

    private Landlord() {
    }

    static JSONObject logIn() {
        JSONObject user = new JSONObject();
        String phone = TestServer.newPhone();
        user.put("id", "u" + phone);
        user.put("username", "房东" + phone);
        user.put("phone", phone);
        user.put("isowner", 1);
        user.put("ownerstatus", 1);
        token = TestServer.logIn(user, "2");
        return user;
    }

    /** My roles as the setter's notice opens it, for a landlord who is a setter too. */
    static UserActivity roles() {
        return roles(logIn());
    }

    /** My roles for the landlord, once he logs in again. */
    static UserActivity roles(JSONObject user) {
        token = TestServer.logIn(user, "2");
        user.put("ownerstatus", 2);
        user.put("setterstatus", 2);
        SpUtils.putString(RuntimeEnvironment.getApplication(), "userInfo", user.toJSONString());
        return Robolectric.buildActivity(UserActivity.class, new Intent().putExtra("type", 2)).setup().get();
    }

    /** My roles' rent orders button → the rent orders screen. */
    static RentOrderActivity rentOrders(UserActivity roles) {
        tap(roles.findViewById(R.id.rl_rent_order));
        return Robolectric.buildActivity(RentOrderActivity.class, shadowOf(roles).getNextStartedActivity()).setup().get();
    }

    /** The list of the rent orders' tab that the fragment shows. */
    static ListView tab(RentOrderActivity orders, Class<? extends Fragment> tab) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return ((PullToRefreshListView) f.getView().findViewById(R.id.lv_all_order)).getRefreshableView();
            }
        }
        return null;
    }

    /** Sends the JSON to the server as the logged-in landlord and gives the answer's data. */
    static JSONObject post(String route, JSONObject body) throws Exception {
        return TestServer.post(route, body, token).getJSONObject("data");
    }

    /** A house added as the release form adds one. */
    static JSONObject addHouse(String village, String room) throws Exception {
        JSONObject house = new JSONObject();
        house.put("title", village + room);
        house.put("region", "广东省东莞市");
        house.put("location", "示例大道1号");
        house.put("villagename", village);
        house.put("buildingnumber", "1栋");
        house.put("unitnumber", "1单元");
        house.put("roomid", room);
        house.put("ownername", "房东");
        house.put("latitude", "23.02");
        house.put("longitude", "113.75");
        return post("newapartment/add", house);
    }

    /** My houses, from the housekeeper tab's release menu; the tab asks the server whether the user is an owner first. */
    static HouseManagerActivity myHouses() throws Exception {
        return TestServer.myHouses();
    }

    /** The first listed house's detail, opened from its room on my houses' listed page. */
    static UpedHouseDetailActivity listedHouse() throws Exception {
        HouseManagerActivity houses = myHouses();
        for (Fragment page : houses.getSupportFragmentManager().getFragments()) {
            if (page instanceof NewMyHouseManagerUpFragment) {
                ListView listed = ((PullToRefreshListView) page.getView().findViewById(R.id.lv_house)).getRefreshableView();
                TestServer.waitFor(() -> listed.getAdapter().getCount() > listed.getHeaderViewsCount() + listed.getFooterViewsCount());
                GridView rooms = (GridView) listed.getAdapter().getView(listed.getHeaderViewsCount(), null, listed).findViewById(R.id.gv_house);
                rooms.performItemClick(rooms.getAdapter().getView(0, null, rooms), 0, 0);
            }
        }
        Intent toDetail = shadowOf(houses).getNextStartedActivity();
        assertEquals(UpedHouseDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        return Robolectric.buildActivity(UpedHouseDetailActivity.class, toDetail).setup().get();
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the view or one below it shows the text. */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
