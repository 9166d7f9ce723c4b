/*
 * Drives the steward-change flow under Robolectric against the test server. The first test binds a
 * lock to a new house and shares it with a second phone, then shows that the change button and the
 * rent button both refuse while the share exists. It deletes the share, fills and submits the
 * change form, and finally finds the change in the roles page's list and cancels it from its
 * detail. The second test files a change through the API, logs in as the new owner, confirms it,
 * and looks for the house among his houses. code() reads verification codes from the server's
 * SessionHandler, so each use follows a request for one, made either through "user/code" or
 * through the form's code buttons.
 */
package com.nortator.smartapartment.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.user.UserActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerChangeActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerChangeDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerChangeListActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.PassHouseDetailActivity;
import com.nortator.smartapartment.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubserver.SessionHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steward changes: asked from the data page of a house's lock (my houses → the room → lock → lock
 * data), then listed on the landlord's page of "my roles" (as a system notice opens it).
 */
@RunWith(RobolectricTestRunner.class)
public class StewardChangeTest {

    @Before
    public void fresh() {
        TestServer.start();
    }

    @Test
    public void theLockPageAsksAChangeWhichIsListedAndItsDetailCancelsIt() throws Exception {
        UserActivity roles = Landlord.roles();
        // The landlord's phone is read from the "userInfo" JSON kept in the app's preferences,
        // because the code requests below need it.
        String landlord = JSONObject.parseObject(SpUtils.getString(roles, "userInfo")).getString("phone");
        String houseId = Landlord.addHouse("翠湖花园", "102").getString("id");
        // Binding a lock by its sn is what gives the room a lock page for lockData() to open.
        Landlord.post("smartlockrecord/binding/" + houseId, new JSONObject().fluentPut("sn", "861234567890126"));
        // while the lock is shared with a user the change is refused
        Landlord.post("user/code", new JSONObject().fluentPut("phone", landlord));
        // Sharing the lock needs a code sent to the landlord's phone. The user it is shared with
        // is a fresh phone.
        Landlord.post("apartmentsmartlockauthorize", new JSONObject().fluentPut("apartmentid", houseId)
                .fluentPut("phone", TestServer.newPhone()).fluentPut("endtime", "2030-01-01").fluentPut("code", code(landlord)));
        PassHouseDetailActivity house = lockData();
        View change = house.getWindow().getDecorView().findViewById(R.id.bt_change_manager);
        // The tap is repeated on every poll, so the wait ends as soon as any tap raises a dialog
        // holding the refusal text.
        TestServer.waitFor(() -> {
            Landlord.tap(change);
            return ShadowDialog.getLatestDialog() != null && Landlord.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先删除授权用户");
        });
        // and so are the house's rental details
        ShadowDialog.getLatestDialog().dismiss();
        TestServer.waitFor(() -> {
            Landlord.tap(house.findViewById(R.id.bt_to_rent));
            return ShadowDialog.getLatestDialog() != null && Landlord.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该房屋已授权他人");
        });
        // The share's id is taken from the first entry of the house's share list. Deleting it
        // needs another landlord code.
        String user = Landlord.post("apartmentsmartlockauthorize/get/" + houseId, new JSONObject()).getJSONArray("list").getJSONObject(0).getString("id");
        Landlord.post("user/code", new JSONObject().fluentPut("phone", landlord));
        Landlord.post("apartmentsmartlockauthorize/delete/" + user, new JSONObject().fluentPut("phone", landlord).fluentPut("code", code(landlord)));

        // The house page is built again so that its lock data is loaded without the share.
        PassHouseDetailActivity again = lockData();
        View changeAgain = again.getWindow().getDecorView().findViewById(R.id.bt_change_manager);
        // A one-element array lets the lambda hand the started intent out, since a lambda may only
        // capture effectively final locals.
        Intent[] toForm = new Intent[1];
        TestServer.waitFor(() -> {
            Landlord.tap(changeAgain);
            return (toForm[0] = shadowOf(again).getNextStartedActivity()) != null;
        });
        assertEquals(HouseManagerChangeActivity.class.getName(), toForm[0].getComponent().getClassName());
        HouseManagerChangeActivity form = Robolectric.buildActivity(HouseManagerChangeActivity.class, toForm[0]).setup().get();
        ArrayList<View> submit = new ArrayList<>();
        form.getWindow().getDecorView().findViewsWithText(submit, "submit_click", View.FIND_VIEWS_WITH_TEXT);
        // An empty submit shows the first check, the outgoing owner's family name.
        Landlord.tap(submit.get(0));
        assertEquals("请填写迁出户主的姓", ShadowToast.getTextOfLatestToast());
        // fields and values are parallel arrays: each value goes into the field at the same index,
        // so both must keep the same order and length.
        int[] fields = {R.id.ed_old_first_name, R.id.ed_old_second_name, R.id.ed_old_card_num, R.id.ed_first_name,
                R.id.ed_second_name, R.id.ed_card_num, R.id.ed_phone};
        String newOwner = TestServer.newPhone();
        String[] values = {"张", "三", "44190019900101123X", "李", "四", "441900199202021234", newOwner};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        // The two code buttons send one code to the outgoing landlord and one to the new owner.
        // The wait lasts until the server holds both.
        Landlord.tap(form.findViewById(R.id.btn_get_code));
        Landlord.tap(form.findViewById(R.id.btn_get_code2));
        TestServer.waitFor(() -> code(landlord) != null && code(newOwner) != null);
        ((EditText) form.findViewById(R.id.ed_old_code)).setText(code(landlord));
        ((EditText) form.findViewById(R.id.ed_new_code)).setText(code(newOwner));
        Landlord.tap(submit.get(0));
        // With all the text in, the only check left is the proof picture.
        assertEquals("请选择或者拍摄过户的凭证", ShadowToast.getTextOfLatestToast());
        // the proof, picked from the album
        Intent album = TestServer.picked("proof");
        Landlord.tap(form.findViewById(R.id.img_add));
        Landlord.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvphoto));
        // The album intent is taken from the started-for-result queue and answered with the
        // prepared picture intent.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, album);
        Landlord.tap(submit.get(0));
        // Waiting for the form to finish puts the toast check after the server's reply.
        TestServer.waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        Landlord.tap(roles.findViewById(R.id.rl_house_manager_change));
        Intent toList = shadowOf(roles).getNextStartedActivity();
        assertEquals(HouseManagerChangeListActivity.class.getName(), toList.getComponent().getClassName());
        HouseManagerChangeListActivity changes = Robolectric.buildActivity(HouseManagerChangeListActivity.class, toList).setup().get();
        ListView list = ((PullToRefreshListView) changes.findViewById(R.id.lv_change_info)).getRefreshableView();
        // The adapter counts header and footer views, so it has data only once its count exceeds
        // them. Position 1 is then used as the first entry, taking one header before it.
        TestServer.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertTrue(Landlord.shows(list.getAdapter().getView(1, null, list), "翠湖花园102"));
        // Clicking the first entry starts the detail screen. Its intent carries the change's "id",
        // which is used again at the end.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent toDetail = shadowOf(changes).getNextStartedActivity();

        HouseManagerChangeDetailActivity detail = Robolectric.buildActivity(HouseManagerChangeDetailActivity.class, toDetail).setup().get();
        // Waiting on the incoming name shows the detail has loaded before the other fields are
        // read.
        TestServer.waitFor(() -> Landlord.shows(detail.findViewById(R.id.txt_in_name), "四"));
        assertTrue(Landlord.shows(detail.findViewById(R.id.txt_out_card_num), "44190019900101123X"));
        assertTrue(Landlord.shows(detail.findViewById(R.id.txt_in_phone), newOwner));
        Landlord.tap(detail.findViewById(R.id.bt_cancel_out));
        Landlord.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        TestServer.waitFor(() -> "取消过户成功".equals(ShadowToast.getTextOfLatestToast()));
        // The change is read back from the server under the id the list passed to the detail.
        assertEquals(2, Landlord.post("apartmentmigrate/get/" + toDetail.getStringExtra("id"), new JSONObject()).getIntValue("status"));
    }

    @Test
    public void theNewOwnerSeesTheChangeMovingInAndConfirmingItGetsTheHouse() throws Exception {
        String landlord = Landlord.logIn().getString("phone");
        String houseId = Landlord.addHouse("海景小区", "301").getString("id");
        String newOwner = TestServer.newPhone();
        Landlord.post("user/code", new JSONObject().fluentPut("phone", landlord));
        Landlord.post("user/code", new JSONObject().fluentPut("phone", newOwner));
        // The change is filed straight through the API with both codes and the new owner's name,
        // so no form is involved.
        Landlord.post("apartmentmigrate/" + houseId, new JSONObject().fluentPut("phone", newOwner)
                .fluentPut("code", code(landlord)).fluentPut("newcode", code(newOwner)).fluentPut("newname", "四"));
        // the new owner, a landlord too, opens it from his roles
        JSONObject him = new JSONObject().fluentPut("id", "u" + newOwner).fluentPut("username", "房东" + newOwner).fluentPut("phone", newOwner)
                .fluentPut("isowner", 1).fluentPut("ownerstatus", 2).fluentPut("setterstatus", 2);
        // Landlord.token is replaced by his token, so later Landlord calls and the screens built
        // after this act as the new owner.
        Landlord.token = TestServer.logIn(him, "2");
        UserActivity roles = Robolectric.buildActivity(UserActivity.class, new Intent().putExtra("type", 2)).setup().get();
        Landlord.tap(roles.findViewById(R.id.rl_house_manager_change));
        HouseManagerChangeListActivity changes = Robolectric.buildActivity(HouseManagerChangeListActivity.class,
                shadowOf(roles).getNextStartedActivity()).setup().get();
        ListView list = ((PullToRefreshListView) changes.findViewById(R.id.lv_change_info)).getRefreshableView();
        TestServer.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertTrue(Landlord.shows(list.getAdapter().getView(1, null, list), "迁入"));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        HouseManagerChangeDetailActivity detail = Robolectric.buildActivity(HouseManagerChangeDetailActivity.class,
                shadowOf(changes).getNextStartedActivity()).setup().get();
        // Waiting for bt_sure to become visible means the detail has loaded this change before it
        // is tapped.
        TestServer.waitFor(() -> detail.findViewById(R.id.bt_sure).getVisibility() == View.VISIBLE);
        Landlord.tap(detail.findViewById(R.id.bt_sure));
        Landlord.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        TestServer.waitFor(() -> "迁入确定成功".equals(ShadowToast.getTextOfLatestToast()));
        // the house is now among his houses
        HouseManagerActivity houses = Landlord.myHouses();
        ListView mine = ((PullToRefreshListView) houses.findViewById(R.id.lv_house)).getRefreshableView();
        TestServer.waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getCount() > mine.getHeaderViewsCount() + mine.getFooterViewsCount());
        assertTrue(Landlord.shows(mine.getAdapter().getView(mine.getHeaderViewsCount(), null, mine), "海景小区1栋"));
    }

    /**
     * Reaches the server through TestServer.start() and returns the code its SessionHandler holds
     * for the phone. The wait after the code buttons relies on this being null until a code has
     * been sent.
     */
    private static String code(String phone) {
        return TestServer.start().handler(SessionHandler.class).sentCode(phone);
    }

    /** My houses → the added house's room → its lock page → the lock's data, loaded from the server. */
    private static PassHouseDetailActivity lockData() throws Exception {
        // The room of the first listed house is opened, so the added house is assumed to come
        // first.
        PassHouseDetailActivity house = Robolectric.buildActivity(PassHouseDetailActivity.class,
                TestServer.firstRoom(Landlord.myHouses())).setup().get();
        // The two taps switch to the lock tab and then to its data page. The wait ends once the
        // change button is in the view tree.
        Landlord.tap(house.findViewById(R.id.rb_lock));
        Landlord.tap(house.findViewById(R.id.rb_lock_data));
        TestServer.waitFor(() -> house.getWindow().getDecorView().findViewById(R.id.bt_change_manager) != null);
        return house;
    }
}
