package com.nortator.smartapartment.manage;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.user.UserActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerChangeDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerChangeListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steward changes, from the landlord's page of "my roles" (as a system notice opens it). */
@RunWith(RobolectricTestRunner.class)
public class StewardChangeTest {

    @Before
    public void fresh() {
        TestServer.start();
    }

    @Test
    public void anAskedChangeIsListedAndItsDetailCancelsIt() throws Exception {
        UserActivity roles = Landlord.roles();
        String houseId = Landlord.addHouse("翠湖花园", "102").getString("id");
        JSONObject ask = new JSONObject();
        ask.put("title", "翠湖花园102");
        ask.put("roomid", "102");
        ask.put("oldname", "张三");
        ask.put("newname", "李四");
        ask.put("phone", "13800000000");
        String id = Landlord.post("apartmentmigrate/" + houseId, ask).getString("id");

        Landlord.tap(roles.findViewById(R.id.rl_house_manager_change));
        Intent toList = shadowOf(roles).getNextStartedActivity();
        assertEquals(HouseManagerChangeListActivity.class.getName(), toList.getComponent().getClassName());
        HouseManagerChangeListActivity changes = Robolectric.buildActivity(HouseManagerChangeListActivity.class, toList).setup().get();
        ListView list = ((PullToRefreshListView) changes.findViewById(R.id.lv_change_info)).getRefreshableView();
        TestServer.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertTrue(Landlord.shows(list.getAdapter().getView(1, null, list), "翠湖花园102"));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent toDetail = shadowOf(changes).getNextStartedActivity();
        assertEquals(id, toDetail.getStringExtra("id"));

        HouseManagerChangeDetailActivity detail = Robolectric.buildActivity(HouseManagerChangeDetailActivity.class, toDetail).setup().get();
        TestServer.waitFor(() -> Landlord.shows(detail.findViewById(R.id.txt_in_name), "李四"));
        Landlord.tap(detail.findViewById(R.id.bt_cancel_out));
        Landlord.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        TestServer.waitFor(() -> "取消过户成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, Landlord.post("apartmentmigrate/get/" + id, new JSONObject()).getIntValue("status"));
    }
}
