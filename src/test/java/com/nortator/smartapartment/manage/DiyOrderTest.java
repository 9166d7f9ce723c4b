/*
 * Tests self-made orders from the check-in tab of a landlord's rent orders under Robolectric. The
 * first test fills the add form through its click handlers and popup wheels. It checks what the
 * server stored, then shows that the tab row reopens the form while orders have nothing to pay and
 * offers payment once one does. The second test seeds an order on the server and opens its detail,
 * where sending the one-time password works only after one has been generated. Each test logs in
 * its own landlord through Landlord.roles.
 */
package com.nortator.smartapartment.manage;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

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

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Self-made (DIY) orders, added with the form that the check-in page of the landlord's rent orders opens; their detail. */
@RunWith(RobolectricTestRunner.class)
public class DiyOrderTest {

    @Before
    public void fresh() {
        // Each test creates its landlord itself, so setup only starts the test server.
        TestServer.start();
    }

    /** The popup wheel that the form's picker opened last, or null. */
    private static PopupWindow wheel(AddMyDivOrderActivity form) throws Exception {
        // The form keeps its latest popup in the private popupWindow field. Reading it by
        // reflection lets the test compare identities to tell when a new wheel has opened.
        Field popup = AddMyDivOrderActivity.class.getDeclaredField("popupWindow");
        popup.setAccessible(true);
        return (PopupWindow) popup.get(form);
    }

    /** Confirms the first entry of the wheel that the form's picker opened. */
    private static void pickFirst(AddMyDivOrderActivity form) throws Exception {
        // Landlord.tap idles the main looper, so the confirmed choice is applied before this
        // returns.
        Landlord.tap(wheel(form).getContentView().findViewById(R.id.btn_myinfo_sure));
    }

    @Test
    public void theAddRowsFormSendsTheOrderAndTheRowRefusesANewOneWhileOneIsUnpaid() throws Exception {
        UserActivity roles = Landlord.roles();
        // a listed house for one guest, then one for two
        Landlord.post("newapartment/two/add/" + Landlord.addHouse("海景小区", "601").getString("id"),
                new JSONObject().fluentPut("price", 150).fluentPut("maxrentnum", 1));
        String house = Landlord.addHouse("翠湖花园", "502").getString("id");
        Landlord.post("newapartment/two/add/" + house, new JSONObject().fluentPut("price", 200).fluentPut("maxrentnum", 2));
        RentOrderActivity orders = Landlord.rentOrders(roles);
        ListView list = Landlord.tab(orders, CheckInFragment.class);
        // The row at position 1 of the check-in list opens the add form when no order is left
        // unpaid.
        list.performItemClick(null, 1, 1);
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local, so the one-slot array both polls for and keeps the
        // started intent.
        TestServer.waitFor(() -> (next[0] = shadowOf(orders).getNextStartedActivity()) != null);
        assertEquals(AddMyDivOrderActivity.class.getName(), next[0].getComponent().getClassName());
        // Built from the captured intent, so the form gets the extras the list passed.
        AddMyDivOrderActivity form = Robolectric.buildActivity(AddMyDivOrderActivity.class, next[0]).setup().get();
        Landlord.tap(form.findViewById(R.id.bt_submit));
        // With nothing chosen, the first refusal is the missing transaction channel.
        assertEquals("请选择交易渠道", ShadowToast.getTextOfLatestToast());
        // The handlers are called directly with a null view. The first channel entry is picked,
        // which the server later stores as ditch 1.
        form.trans_type_click(null);
        pickFirst(form);
        form.rent_type_click(null);
        pickFirst(form);
        int[] fields = {R.id.txt_selected_in_time, R.id.txt_time_out, R.id.ed_renter_name, R.id.ed_renter_phone, R.id.ed_person};
        String[] values = {"2026-12-20 12:00", "2026-12-22 12:00", "王五", "13912345678", "2"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) form.findViewById(fields[i])).setText(values[i]);
        }
        // The region data loads asynchronously, so province_click is retried until a wheel
        // appears.
        TestServer.waitFor(() -> {
            form.province_click(null);
            return wheel(form) != null;
        });
        pickFirst(form);
        // The region wheel is kept so the next wheel can be told apart from it.
        PopupWindow region = wheel(form);
        // no room takes three guests: confirming the empty wheel leaves the room to choose
        ((TextView) form.findViewById(R.id.ed_person)).setText("3");
        form.room_num_click(null);
        TestServer.waitFor(() -> wheel(form) != region);
        pickFirst(form);
        assertEquals("选择房间号", ((TextView) form.findViewById(R.id.txt_room_num)).getText().toString());
        ((TextView) form.findViewById(R.id.ed_person)).setText("2");
        // The current wheel is the empty room wheel, so the next room wheel is recognised by being
        // a different object.
        PopupWindow none = wheel(form);
        form.room_num_click(null);
        TestServer.waitFor(() -> wheel(form) != none);
        pickFirst(form);
        // the rooms offered take the two guests
        assertTrue(Landlord.shows(form.findViewById(R.id.txt_room_detail_name), "翠湖花园502"));
        assertTrue(Landlord.shows(form.findViewById(R.id.txt_house_detail_address), "广东省东莞市示例大道1号"));
        Landlord.tap(form.findViewById(R.id.bt_submit));
        // Submission is asynchronous, so the test polls the server until exactly one order is
        // listed.
        TestServer.waitFor(() -> Landlord.post("writeorder/get", new JSONObject()).getJSONArray("list").size() == 1);
        JSONObject sent = Landlord.post("writeorder/get", new JSONObject()).getJSONArray("list").getJSONObject(0);
        assertEquals(house, sent.getString("apartmentid"));
        assertEquals("王五", sent.getString("name"));
        assertEquals(1, sent.getIntValue("ditch"));
        // The form sends the picked time with ":00" appended for seconds.
        assertEquals("2026-12-20 12:00:00", sent.getString("starttime"));
        // an order with nothing to pay lets the row open the form again
        list.performItemClick(null, 1, 1);
        TestServer.waitFor(() -> (next[0] = shadowOf(orders).getNextStartedActivity()) != null);
        assertEquals(AddMyDivOrderActivity.class.getName(), next[0].getComponent().getClassName());

        // An order with money 100 is unpaid, so the row now shows the unpaid-order dialog.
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
        // Confirming the dialog starts payment for the unpaid order's id with PayType 3001.
        assertEquals(3001, toPay.getExtras().getInt("PayType"));
    }

    @Test
    public void aDiyOrderOnTheCheckInPageOpensItsDetailWhichSendsAOneTimePassword() throws Exception {
        UserActivity roles = Landlord.roles();
        JSONObject order = new JSONObject();
        // Ditch 2 selects a different channel label from the one the first test picks.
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
        // The test waits until the adapter has more than two rows beyond the footers, so position
        // 2 exists. That row is the seeded order and shows its channel.
        TestServer.waitFor(() -> rows.getAdapter().getCount() > 2 + rows.getFooterViewsCount());
        assertTrue(Landlord.shows(rows.getAdapter().getView(2, null, rows), "交易渠道：携程"));
        rows.performItemClick(null, 2, 2);
        Intent toDetail = shadowOf(orders).getNextStartedActivity();
        assertEquals(MyDivOrderDetail.class.getName(), toDetail.getComponent().getClassName());
        MyDivOrderDetail detail = Robolectric.buildActivity(MyDivOrderDetail.class, toDetail).setup().get();
        TestServer.waitFor(() -> Landlord.shows(detail.findViewById(R.id.ed_renter_name), "王五"));
        assertTrue(Landlord.shows(detail.findViewById(R.id.txt_room_detail_name), "翠湖花园502"));
        // Sending before any password exists is refused with a toast. After create_pwd_click, the
        // same send succeeds.
        detail.sendClick(null);
        Landlord.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        TestServer.waitFor(() -> "请先生成一次性密码".equals(ShadowToast.getTextOfLatestToast()));
        detail.create_pwd_click(null);
        detail.sendClick(null);
        Landlord.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        TestServer.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
