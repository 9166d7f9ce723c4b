/*
 * Drives the landlord's audit screens against the stub server. Each test first calls book, which
 * logs a new landlord in and has a tenant book one of his houses; for a monthly stay it also sets
 * the order paid and posts a two-month renewal as that tenant, then opens the roles screen. The
 * audit list is reached through openAudit, which taps the roles row and builds the started
 * activity by hand, and rows waits for the list's first order. Orders are accepted or refused
 * through row or detail buttons and confirm dialogs, and each outcome is read back from the
 * server's leaseorder/get endpoint. The fields tenant and roles are filled by book, so book must
 * run before openAudit or any renewal post.
 */
package com.nortator.smartapartment.manage;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.user.UserActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerOrderDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.RentOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.ToAuditOrderActivity;
import com.nortator.smartapartment.new_version.me.fragment.manage_order.AllOrderFragment;
import com.nortator.smartapartment.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import stubserver.RentalHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A landlord's rent orders and the orders waiting for his audit (the stays booked on his houses, the
 * renewals asked for): lists, detail, accept and refuse.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaseOrderAuditTest {
    /**
     * Token stored under AppTokenValue right after TestServer.book; renewal requests are posted
     * with it so that they come from the tenant and not from the landlord.
     */
    private String tenant;
    /**
     * Roles screen returned by Landlord.roles in book; openAudit reads its audit row and its
     * started intents from it.
     */
    private UserActivity roles;

    @Before
    public void fresh() {
        // Every test starts from TestServer.start(); later calls to it in the tests are used only
        // to reach one of the server's handlers.
        TestServer.start();
    }

    /**
     * A stay that a tenant booked (TestServer.book) on a new landlord's house, who then opens my roles;
     * a monthly one is paid (as a completed payment would) and its tenant asks to renew it by two months.
     */
    private JSONObject book(boolean monthly) throws Exception {
        JSONObject landlord = Landlord.logIn();
        JSONObject order = TestServer.book(Landlord.token, "江畔公寓 301", monthly);
        tenant = SpUtils.getString(RuntimeEnvironment.getApplication(), "AppTokenValue");
        if (monthly) {
            // Sets the stored order status to 2 directly in the RentalHandler, as the method
            // comment says a completed payment would, so that the renewal request that follows has
            // a paid order to extend.
            TestServer.start().handler(RentalHandler.class).setOrderStatus(order.getString("id"), 2);
            // A two-month renewal asked for with the tenant's token; this is what puts the order
            // in the audit list under the renewal label.
            TestServer.post("apartmentrentorder/relet/order/" + order.getString("id"), new JSONObject().fluentPut("month", 2), tenant);
        }
        roles = Landlord.roles(landlord);
        return order;
    }

    private static ListView rows(ToAuditOrderActivity audit) throws Exception {
        ListView list = ((PullToRefreshListView) audit.findViewById(R.id.lv_list)).getRefreshableView();
        // Waits until the adapter holds more items than its header and footer views, that is, at
        // least one loaded order; while only those wrapper views are present, the count equals
        // headers plus footers and the wait goes on.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        return list;
    }

    private ToAuditOrderActivity openAudit() throws Exception {
        View row = roles.findViewById(R.id.rl_to_audit_order);
        // The audit row is waited on until it becomes visible before it is tapped.
        TestServer.waitFor(() -> row.getVisibility() == View.VISIBLE);
        Landlord.tap(row);
        // Robolectric records started activities instead of launching them, so the intent's target
        // is checked and the activity is built from that intent by hand.
        Intent next = shadowOf(roles).getNextStartedActivity();
        assertEquals(ToAuditOrderActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ToAuditOrderActivity.class, next).setup().get();
    }

    private static int status(String id) throws Exception {
        // Reads the order back from the server as the landlord; the tests expect status 1 once an
        // audit is accepted.
        return Landlord.post("leaseorder/get/" + id, new JSONObject()).getIntValue("status");
    }

    @Test
    public void anOrderToAuditOpensItsDetailAndIsAcceptedFromItsRow() throws Exception {
        book(false);
        ToAuditOrderActivity audit = openAudit();
        ListView list = rows(audit);
        // Header views come first in the wrapped adapter, so the position equal to the header
        // count is the first order.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertTrue(Landlord.shows(row, "江畔公寓 301"));
        assertTrue(Landlord.shows(row, "待审核（预租）"));
        // Item position 1 is passed as the first order's position, which matches the getView index
        // only when the list has exactly one header view.
        list.performItemClick(row, 1, 1);
        Intent toDetail = shadowOf(audit).getNextStartedActivity();
        assertEquals(HouseManagerOrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The id carried by the intent is the order whose status is checked at the end of the
        // test.
        String id = toDetail.getStringExtra("id");
        HouseManagerOrderDetailActivity detail = Robolectric.buildActivity(HouseManagerOrderDetailActivity.class, toDetail).setup().get();
        TestServer.waitFor(() -> Landlord.shows(detail.getWindow().getDecorView(), "江畔公寓 301"));

        // Acceptance is tapped on the row view built from the adapter and then confirmed in the
        // latest dialog; the detail screen built above plays no part in it.
        Landlord.tap(row.findViewById(R.id.bt_right));
        Landlord.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        // Once accepted, the order leaves the audit list, so the wait ends when only header and
        // footer views remain.
        TestServer.waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertEquals(1, status(id));
    }

    @Test
    public void aRenewalIsRefusedWithAReasonOrAcceptedFromItsRow() throws Exception {
        JSONObject order = book(true);
        String id = order.getString("id");
        ToAuditOrderActivity audit = openAudit();
        ListView list = rows(audit);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertTrue(Landlord.shows(row, "待审核（续租）"));
        Landlord.tap(row.findViewById(R.id.bt_left));
        Dialog refuse = ShadowDialog.getLatestDialog();
        // Submitting the refusal dialog with no reason only shows a toast and leaves the order in
        // the list.
        Landlord.tap(refuse.findViewById(R.id.submit));
        assertEquals("请填写拒绝的理由", ShadowToast.getTextOfLatestToast());
        ((EditText) refuse.findViewById(R.id.cause)).setText("房屋到期出售");
        Landlord.tap(refuse.findViewById(R.id.submit));
        TestServer.waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount());
        JSONObject refused = Landlord.post("leaseorder/get/" + id, new JSONObject());
        // A refused renewal is read back with retetcheckstatus 2 and with the reason that was
        // typed.
        assertEquals(2, refused.getIntValue("retetcheckstatus"));
        assertEquals("房屋到期出售", refused.getString("reason"));

        // Asked again and accepted, the stay runs two months longer.
        TestServer.post("apartmentrentorder/relet/order/" + id, new JSONObject().fluentPut("month", 2), tenant);
        ((PullToRefreshListView) audit.findViewById(R.id.lv_list)).setRefreshing();
        View again = rows(audit).getAdapter().getView(list.getHeaderViewsCount(), null, list);
        Landlord.tap(again.findViewById(R.id.bt_right));
        Landlord.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        TestServer.waitFor(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount());
        // Only the second, accepted two-month request extends the stay, so the expected end of
        // four months after the start builds in two months for the booked stay itself.
        assertEquals(LocalDate.parse(order.getString("starttime")).plusMonths(4).toString(),
                Landlord.post("leaseorder/get/" + id, new JSONObject()).getString("endtime"));
    }

    @Test
    public void aRentOrderIsAcceptedFromItsDetail() throws Exception {
        book(false);
        RentOrderActivity orders = Landlord.rentOrders(roles);
        ListView list = Landlord.tab(orders, AllOrderFragment.class);
        ListView all = list;
        TestServer.waitFor(() -> all.getAdapter().getCount() > all.getHeaderViewsCount() + all.getFooterViewsCount());
        all.performItemClick(null, 1, 1);
        Intent toDetail = shadowOf(orders).getNextStartedActivity();
        assertEquals(HouseManagerOrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        HouseManagerOrderDetailActivity detail = Robolectric.buildActivity(HouseManagerOrderDetailActivity.class, toDetail).setup().get();
        View accept = detail.findViewById(R.id.bt_right);
        // Waits until the detail's right button shows the accept label before tapping it.
        TestServer.waitFor(() -> Landlord.shows(accept, "审核通过"));
        Landlord.tap(accept);
        Landlord.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        String id = toDetail.getStringExtra("id");
        // With no list to watch here, the wait polls the server until the order's status turns 1.
        TestServer.waitFor(() -> status(id) == 1);
    }
}
