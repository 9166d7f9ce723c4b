package com.nortator.smartapartment.manage;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.user.UserActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.AddMyDivOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.MyDivOrderDetail;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.RentOrderActivity;
import com.nortator.smartapartment.new_version.me.fragment.manage_order.CheckInFragment;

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

/** Self-made (DIY) orders, added from the check-in page of the landlord's rent orders. */
@RunWith(RobolectricTestRunner.class)
public class DiyOrderTest {

    @Before
    public void fresh() {
        TestServer.start();
    }

    @Test
    public void theAddRowOpensTheFormUntilAnOrderIsUnpaid() throws Exception {
        UserActivity roles = Landlord.roles();
        RentOrderActivity orders = Landlord.rentOrders(roles);
        ListView list = Landlord.tab(orders, CheckInFragment.class);
        list.performItemClick(null, 1, 1);
        Intent[] next = new Intent[1];
        TestServer.waitFor(() -> (next[0] = shadowOf(orders).getNextStartedActivity()) != null);
        assertEquals(AddMyDivOrderActivity.class.getName(), next[0].getComponent().getClassName());
        AddMyDivOrderActivity form = Robolectric.buildActivity(AddMyDivOrderActivity.class, next[0]).setup().get();
        Landlord.tap(form.findViewById(R.id.bt_submit));
        assertEquals("请选择交易渠道", ShadowToast.getTextOfLatestToast());

        JSONObject order = new JSONObject();
        order.put("money", 100);
        String id = Landlord.post("writeorder", order).getString("id");
        list.performItemClick(null, 1, 1);
        TestServer.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && Landlord.shows(d.getWindow().getDecorView(), "您还有未支付的订单");
        });
        Landlord.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        Intent toPay = shadowOf(orders).getNextStartedActivity();
        assertEquals(id, toPay.getExtras().getString("orderId"));
        assertEquals(3001, toPay.getExtras().getInt("PayType"));
    }

    @Test
    public void aDiyOrderOnTheCheckInPageOpensItsDetailWhichSendsAOneTimePassword() throws Exception {
        UserActivity roles = Landlord.roles();
        JSONObject order = new JSONObject();
        order.put("ditch", 2);
        order.put("apartmentid", Landlord.addHouse("翠湖花园", "502").getString("id"));
        order.put("name", "王五");
        order.put("phone", "13912345678");
        order.put("checknumber", "2");
        order.put("starttime", "2026-12-20 12:00:00");
        order.put("endtime", "2026-12-22 12:00:00");
        Landlord.post("writeorder", order);
        RentOrderActivity orders = Landlord.rentOrders(roles);
        ListView list = Landlord.tab(orders, CheckInFragment.class);
        ListView rows = list;
        TestServer.waitFor(() -> rows.getAdapter().getCount() > 2 + rows.getFooterViewsCount());
        assertTrue(Landlord.shows(rows.getAdapter().getView(2, null, rows), "交易渠道：携程"));
        rows.performItemClick(null, 2, 2);
        Intent toDetail = shadowOf(orders).getNextStartedActivity();
        assertEquals(MyDivOrderDetail.class.getName(), toDetail.getComponent().getClassName());
        MyDivOrderDetail detail = Robolectric.buildActivity(MyDivOrderDetail.class, toDetail).setup().get();
        TestServer.waitFor(() -> Landlord.shows(detail.findViewById(R.id.ed_renter_name), "王五"));
        assertTrue(Landlord.shows(detail.findViewById(R.id.txt_room_detail_name), "翠湖花园502"));
        detail.sendClick(null);
        Landlord.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        TestServer.waitFor(() -> "请先生成一次性密码".equals(ShadowToast.getTextOfLatestToast()));
        detail.create_pwd_click(null);
        detail.sendClick(null);
        Landlord.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        TestServer.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
