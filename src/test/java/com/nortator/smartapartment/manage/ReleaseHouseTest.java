package com.nortator.smartapartment.manage;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.user.UserActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.ReleaseHouseNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The new release form: its required fields, then the house it sends and my houses after it. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseHouseTest {

    @Before
    public void fresh() {
        TestServer.start();
    }

    @Test
    public void aFilledFormAddsTheHouseAndOpensMyHouses() throws Exception {
        UserActivity roles = Landlord.roles();
        Landlord.tap(roles.findViewById(R.id.rl_house_release));
        Intent next = shadowOf(roles).getNextStartedActivity();
        assertEquals(ReleaseHouseNewActivity.class.getName(), next.getComponent().getClassName());
        ReleaseHouseNewActivity form = Robolectric.buildActivity(ReleaseHouseNewActivity.class, next).setup().get();
        ((TextView) form.findViewById(R.id.province)).setText("广东省东莞市茶山镇");
        Landlord.tap(form.findViewById(R.id.next));
        assertEquals("请输入道路名", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.ed_road)).setText("示例大道");
        ((TextView) form.findViewById(R.id.extension)).setText("翠湖花园");
        ((EditText) form.findViewById(R.id.building)).setText("2栋");
        Landlord.tap(form.findViewById(R.id.next));
        assertEquals("请输入楼/园名", ShadowToast.getTextOfLatestToast());
        ViewGroup rooms = (ViewGroup) form.findViewById(R.id.tag_roooms);
        Landlord.tap(rooms.getChildAt(rooms.getChildCount() - 1));
        Dialog room = ShadowDialog.getLatestDialog();
        ((EditText) room.findViewById(R.id.ed_code)).setText("808");
        Landlord.tap(room.findViewById(R.id.positiveButton));
        ((EditText) form.findViewById(R.id.yanmin)).setText("东园");
        ((EditText) form.findViewById(R.id.unit_num)).setText("3单元");
        Landlord.tap(form.findViewById(R.id.next));

        Intent[] houses = new Intent[1];
        TestServer.waitFor(() -> (houses[0] = shadowOf(form).getNextStartedActivity()) != null);
        assertEquals(HouseManagerActivity.class.getName(), houses[0].getComponent().getClassName());
        JSONObject list = Landlord.post("newapartment/getadded", new JSONObject());
        JSONObject house = list.getJSONArray("list").getJSONObject(0);
        assertEquals("翠湖花园", house.getString("villagename"));
        assertEquals("2栋", house.getString("buildingnumber"));
        assertEquals("808", house.getString("roomid"));
    }
}
