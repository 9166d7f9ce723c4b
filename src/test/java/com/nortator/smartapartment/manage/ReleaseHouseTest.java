/*
 * Drives the house-release screens under Robolectric against the test server that fresh starts
 * before each test. The first test goes from the roles page into the release form and checks each
 * validation toast in the order the form raises them. It fills the estate from the address
 * picker's result, adds a room through its dialog, and reads the stored house back from the
 * server. The other two tests build the edit form straight from a house's JSON passed in the
 * "json" extra. One saves it and checks the stored place and the picture check; the other
 * recreates the activity between starting the photo picker and delivering its result.
 */
package com.nortator.smartapartment.manage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.user.UserActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.ReleaseHouseNewActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.SelectedHouseAddressActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.UpdateHouseInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The new release form: its required fields, the estate from the address picker, then the house it sends and my houses after it; the edit form of an added house. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseHouseTest {

    /**
     * Called before every test so that requests made through Landlord and TestServer have a server
     * to reach.
     */
    @Before
    public void fresh() {
        TestServer.start();
    }

    @Test
    public void aFilledFormAddsTheHouseAndOpensMyHouses() throws Exception {
        // The roles page is the starting point, and the release row must start
        // ReleaseHouseNewActivity. The form is built from that very intent, so it sees the same
        // extras.
        UserActivity roles = Landlord.roles();
        Landlord.tap(roles.findViewById(R.id.rl_house_release));
        Intent next = shadowOf(roles).getNextStartedActivity();
        assertEquals(ReleaseHouseNewActivity.class.getName(), next.getComponent().getClassName());
        ReleaseHouseNewActivity form = Robolectric.buildActivity(ReleaseHouseNewActivity.class, next).setup().get();
        ((TextView) form.findViewById(R.id.province)).setText("广东省东莞市茶山镇");
        // Only the region is filled, so the first missing field the form reports is the road.
        Landlord.tap(form.findViewById(R.id.next));
        assertEquals("请输入道路名", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.ed_road)).setText("示例大道");
        // the estate's name, typed on the address picker (the map's suggestions find nothing here)
        ArrayList<View> address = new ArrayList<>();
        // The picker button is found by the text "get_house_address" rather than by id. The first
        // match is taken, so another view with that text could change which one is tapped.
        form.getWindow().getDecorView().findViewsWithText(address, "get_house_address", View.FIND_VIEWS_WITH_TEXT);
        Landlord.tap(address.get(0));
        // The region typed into the form must reach the picker as its "region" extra.
        Intent toPicker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("广东省东莞市茶山镇", toPicker.getStringExtra("region"));
        SelectedHouseAddressActivity picker = Robolectric.buildActivity(SelectedHouseAddressActivity.class, toPicker).setup().get();
        ArrayList<View> done = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(done, "btclick", View.FIND_VIEWS_WITH_TEXT);
        ((EditText) picker.findViewById(R.id.ed_address)).setText("翠湖赌博花园");
        // The first name holds a word the picker refuses, so the picker stays open and toasts.
        // Only the second name finishes it.
        Landlord.tap(done.get(0));
        assertEquals("不能包含敏感字符", ShadowToast.getTextOfLatestToast());
        ((EditText) picker.findViewById(R.id.ed_address)).setText("翠湖花园");
        Landlord.tap(done.get(0));
        assertTrue(picker.isFinishing());
        // The two activities are built separately, so the picker's result is handed back by hand
        // with the intent the form started it with. After that, the form shows the estate name in
        // R.id.extension.
        shadowOf(form).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("翠湖花园", ((TextView) form.findViewById(R.id.extension)).getText().toString());
        ((EditText) form.findViewById(R.id.building)).setText("2栋");
        // With the building set but no room, the next check the form makes is the room number.
        Landlord.tap(form.findViewById(R.id.next));
        assertEquals("请输入房号", ShadowToast.getTextOfLatestToast());
        ViewGroup rooms = (ViewGroup) form.findViewById(R.id.tag_roooms);
        // The last child of the room tag group is the one that opens the room dialog, which is
        // then taken as the latest dialog.
        Landlord.tap(rooms.getChildAt(rooms.getChildCount() - 1));
        Dialog room = ShadowDialog.getLatestDialog();
        ((EditText) room.findViewById(R.id.ed_code)).setText("808");
        Landlord.tap(room.findViewById(R.id.positiveButton));
        ((EditText) form.findViewById(R.id.yanmin)).setText("东园");
        ((EditText) form.findViewById(R.id.unit_num)).setText("3单元");
        Landlord.tap(form.findViewById(R.id.next));

        // The started screens also hold the address picker's, which was taken above as started for a result.
        TestServer.waitFor(() -> {
            // Each poll takes one started intent off the queue. The loop therefore passes over
            // intents that are not the my-houses screen, and it keeps waiting while the submit is
            // still under way.
            Intent started = shadowOf(form).getNextStartedActivity();
            return started != null && HouseManagerActivity.class.getName().equals(started.getComponent().getClassName());
        });
        // The first entry of the server's added-house list is taken to be the house this test
        // sent.
        JSONObject list = Landlord.post("newapartment/getadded", new JSONObject());
        JSONObject house = list.getJSONArray("list").getJSONObject(0);
        assertEquals("翠湖花园", house.getString("villagename"));
        assertEquals("2栋", house.getString("buildingnumber"));
        assertEquals("808", house.getString("roomid"));
        // the house's address is the one the form shows
        assertEquals(((TextView) form.findViewById(R.id.txt_detail_address)).getText().toString(), house.getString("location"));
    }

    @Test
    public void theEditFormSavesTheStoredPlaceAndAsksAgainForAPictureThatCannotBeFetched() throws Exception {
        // A stored house is set up, and its JSON is then extended with the certificate fields the
        // edit form reads from the "json" extra.
        Landlord.logIn();
        JSONObject house = Landlord.addHouse("翠湖花园", "808");
        house.fluentPut("apartmentcertificate", 1).fluentPut("promotionof", "HS889932").fluentPut("buildingname", "东园");
        // A real 2×2 JPEG is written to a temp file, so the certificate picture points at a
        // readable local file.
        File picture = File.createTempFile("contract", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        house.put("certificatepic", singletonList(picture.getPath()));
        // the phone's location fix (a failed one here) comes after the stored house is shown
        UpdateHouseInfoActivity form = Robolectric.buildActivity(UpdateHouseInfoActivity.class, new Intent().putExtra("json", house.toJSONString())).setup().get();
        // Because the location fix fails, the test expects the saved region and coordinates to be
        // the place already stored with the house.
        Landlord.tap(form.findViewById(R.id.next));
        TestServer.waitFor(() -> Landlord.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "房屋发布成功"));
        JSONObject saved = Landlord.post("newapartment/getadded/" + house.getString("id"), new JSONObject());
        assertEquals("广东省东莞市", saved.getString("region"));
        assertEquals("23.02", saved.getString("latitude"));
        assertEquals("113.75", saved.getString("longitude"));

        // a stored picture that the server no longer has
        house.put("certificatepic", singletonList("http://api.example/none.jpg"));
        // A second form is built from the same JSON, now with a picture the server cannot serve.
        // It must refuse the save and ask for the contract picture again.
        UpdateHouseInfoActivity again = Robolectric.buildActivity(UpdateHouseInfoActivity.class, new Intent().putExtra("json", house.toJSONString())).setup().get();
        Landlord.tap(again.findViewById(R.id.next));
        TestServer.waitFor(() -> Landlord.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请添加购销合同照片"));
    }

    /** A picture picked while the system re-created the edit form still lands in the list of the chosen certificate. */
    @Test
    public void aPicturePickedAcrossARecreationLandsInTheChosenList() throws Exception {
        Landlord.logIn();
        // With certificatepic empty, the count checked at the end can only be the one picture
        // picked here.
        JSONObject house = Landlord.addHouse("翠湖花园", "808").fluentPut("apartmentcertificate", 1).fluentPut("certificatepic", new ArrayList<>());
        ActivityController<UpdateHouseInfoActivity> form = Robolectric.buildActivity(UpdateHouseInfoActivity.class, new Intent().putExtra("json", house.toJSONString())).setup();
        // The album's answer is prepared before the taps and delivered later as the picker's
        // result.
        Intent photo = TestServer.picked("property");
        // Choosing the property certificate decides which list the picture lands in. The add
        // button then opens a dialog whose tvphoto entry starts the album for a result.
        Landlord.tap(form.get().findViewById(R.id.property));
        Landlord.tap(form.get().findViewById(R.id.add_pic));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvphoto).performClick();
        Intent picker = shadowOf(form.get()).getNextStartedActivityForResult().intent;
        // recreate() replaces the activity, so form.get() now returns a new instance. The result
        // goes to it with the intent the old instance started, and the count is 1 only if the
        // certificate choice survived.
        form.recreate();
        shadowOf(form.get()).receiveResult(picker, Activity.RESULT_OK, photo);
        assertEquals(1, ((RecyclerView) form.get().findViewById(R.id.property_list)).getAdapter().getItemCount());
    }
}
