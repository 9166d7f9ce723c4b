package com.nortator.smartapartment.housekeeper;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.ui.housekeeper.HouseUnlockActivity;
import com.nortator.smartapartment.ui.housekeeper.OrderDetailActivity;
import com.nortator.smartapartment.ui.housekeeper.RentalAgreementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A rent order's detail, opened with its id as the smart-order lists open it: the room from the
 * server, the rental agreement, and the lock screen: without a lock password unlocking asks for one
 * to be set first; with one, the lock opens over the network.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Before
    public void server() {
        TestServer.start();
    }

    @Test
    public void showsTheRoomAndOpensTheAgreementAndTheLock() throws Exception {
        Owner.logIn();
        JSONObject order = Owner.rent(Owner.release("丽景湾").getString("id"));
        Bundle bundle = new Bundle();
        bundle.putString("rentalId", order.getString("orderid"));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtras(bundle)).setup().get();
        TestServer.waitFor(() -> Owner.shows(detail.findViewById(R.id.tv_house_title), "丽景湾整套"));
        assertTrue(Owner.shows(detail.findViewById(R.id.tv_room_number), "房间号：101"));

        Owner.tap(detail.findViewById(R.id.rtContent));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(RentalAgreementActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(RentalAgreementActivity.class, next).setup();

        Owner.tap(detail.findViewById(R.id.lock));
        next = shadowOf(detail).getNextStartedActivity();
        assertEquals(order.getString("id"), next.getStringExtra("HouseId"));
        HouseUnlockActivity unlock = Robolectric.buildActivity(HouseUnlockActivity.class, next).setup().get();
        Owner.tap(unlock.findViewById(R.id.unlock));
        assertTrue(ShadowToast.showedToast("您还未配置密码！"));

        JSONObject password = new JSONObject();
        password.put("apartmentid", next.getStringExtra("HouseId"));
        password.put("password", "246813");
        Owner.post("smartlockrecord/add_lock", password);
        HouseUnlockActivity configured = Robolectric.buildActivity(HouseUnlockActivity.class, next).setup().get();
        TestServer.waitFor(() -> Owner.shows(configured.findViewById(R.id.number), "101"));
        Owner.tap(configured.findViewById(R.id.unlock));
        ((android.widget.EditText) configured.findViewById(R.id.password)).setText("246813");
        Owner.tap(configured.findViewById(R.id.open));
        TestServer.waitFor(() -> ShadowToast.showedToast("开锁成功"));
    }
}
