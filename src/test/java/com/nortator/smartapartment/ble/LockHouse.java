package com.nortator.smartapartment.ble;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.ble.BindLockTypeActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.NewMyhouseSettingActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.PassHouseDetailActivity;
import com.nortator.smartapartment.ui.me.become.LockResultActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BecomeHandler;
import stubserver.SessionHandler;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A logged-in landlord's house, reached from the program's start: the housekeeper tab's menu → my
 * houses → the room → its detail, which binds a lock; its NB lock bound through the app.
 */
final class LockHouse {
    static String phone;
    private static String token;

    private LockHouse() {
    }

    /** Registers a new landlord (so that the server holds his account: balance, pay password, owner's role) and logs him in. */
    static void logIn() throws Exception {
        phone = TestServer.newPhone();
        TestServer.post("user/code", new JSONObject().fluentPut("phone", phone), null);
        String code = TestServer.start().handler(SessionHandler.class).sentCode(phone);
        JSONObject registered = TestServer.post("user/reg", new JSONObject().fluentPut("phone", phone).fluentPut("password", "pw123456")
                .fluentPut("code", code), null).getJSONObject("data");
        JSONObject user = new JSONObject();
        user.put("id", registered.getString("userid"));
        user.put("username", "房东" + phone);
        user.put("phone", phone);
        user.put("isowner", 1);
        user.put("ownerstatus", 1);
        TestServer.logIn(user, "2");
        // the app and the tests go on with the registration's session, whose user holds the balance
        token = registered.getString("authToken");
        com.nortator.smartapartment.utils.SpUtils.putString(org.robolectric.RuntimeEnvironment.getApplication(), "AppTokenValue", token);
        // a landlord: applied for and passed by the back office
        post("apartmentowner", new JSONObject());
        TestServer.start().handler(BecomeHandler.class).review(phone, "owner", true, "");
    }

    /** Logs a new landlord in and adds a house as the release form does; the house's id. */
    static String add() throws Exception {
        logIn();
        JSONObject house = new JSONObject();
        house.put("title", "锁屋" + phone);
        house.put("region", "广东省东莞市");
        house.put("location", "示例大道1号");
        house.put("villagename", "锁屋");
        house.put("buildingnumber", "1栋");
        house.put("roomid", "301");
        return post("newapartment/add", house).getJSONObject("data").getString("id");
    }

    /** Sends the JSON to the server's endpoint as the landlord; the answer. */
    static JSONObject post(String route, JSONObject body) throws Exception {
        return TestServer.post(route, body, token);
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The start → the housekeeper tab → its menu's my houses → the house's room → its detail. */
    static PassHouseDetailActivity detail() throws Exception {
        return Robolectric.buildActivity(PassHouseDetailActivity.class, TestServer.firstRoom(TestServer.myHouses())).setup().get();
    }

    /** The detail's bind button → the lock types, listed from the server. */
    static BindLockTypeActivity types(PassHouseDetailActivity detail) throws Exception {
        View bind = detail.findViewById(R.id.bt_next);
        TestServer.waitFor(() -> "绑定智能锁".equals(((TextView) bind).getText().toString()));
        tap(bind);
        BindLockTypeActivity types = next(detail, BindLockTypeActivity.class);
        GridView models = (GridView) types.findViewById(R.id.gv_city);
        TestServer.waitFor(() -> models.getAdapter().getCount() == 2);
        return types;
    }

    /** The NB type's IMEI dialog, filled in → the result screen's bind → the lock's settings. */
    static NewMyhouseSettingActivity bindNb(BindLockTypeActivity types, String imei) throws Exception {
        GridView models = (GridView) types.findViewById(R.id.gv_city);
        models.performItemClick(models.getAdapter().getView(1, null, models), 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positiveButton).performClick();
        assertEquals("请输入IMEI号", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.ed_to_phone)).setText(imei);
        dialog.findViewById(R.id.positiveButton).performClick();
        LockResultActivity result = next(types, LockResultActivity.class);
        result.findViewById(R.id.binding).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        TestServer.waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        return next(result, NewMyhouseSettingActivity.class);
    }

    /** A new landlord's house with its NB lock bound from the start: the lock's settings. */
    static NewMyhouseSettingActivity settings() throws Exception {
        add();
        return bindNb(types(detail()), "86" + phone.substring(2) + "00");
    }
}
