/*
 * Drives the landlord's order screens under Robolectric against TestServer. Each test logs in
 * through Lease and sets up orders directly on the server, including status changes and requests
 * sent with the tenant's preference token, before it opens RentOrderActivity and works its tabs.
 * The static list and tab helpers find a tab fragment by class and then its pull-to-refresh list;
 * SmartOrderTest reuses them. Rows and labels appear only after the server answers, so the tests
 * poll with Lease.waitFor or TestServer.waitFor. Dialogs are read through
 * ShadowDialog.getLatestDialog right after the tap that opens them.
 */
package com.nortator.smartapartment.lease;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.dialog.ShowRoomOutDialog;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.HouseManagerOrderDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.RentOrderActivity;
import com.nortator.smartapartment.new_version.me.fragment.manage_order.AllOrderFragment;
import com.nortator.smartapartment.new_version.me.fragment.manage_order.CheckInFragment;
import com.nortator.smartapartment.new_version.me.fragment.manage_order.FinishOrderFragment;
import com.nortator.smartapartment.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.RentalHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: the landlord's order tabs (new screens) list the stays booked on his houses; checking a
 * guest out moves his order to finished; a cancelled order is deleted from the list; a refund that
 * the tenant asked for is agreed from its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageOrderTest {

    /**
     * Every tab inflates its list under the same id, lv_all_order, so the lookup is made inside
     * one fragment's view rather than the activity's; the tab's view must already exist.
     */
    static ListView list(Fragment tab) {
        return ((PullToRefreshListView) tab.getView().findViewById(R.id.lv_all_order)).getRefreshableView();
    }

    /**
     * Scans the attached fragments and returns the first one that is an instance of the class.
     */
    static Fragment tab(RentOrderActivity orders, Class<?> type) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        // Fails the test as soon as no tab of that class is attached.
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void tabsListTheirOrdersAndCheckOutMovesOneToFinished() throws Exception {
        JSONObject landlord = Lease.logIn();
        String token = Lease.token;
        TestServer.start().handler(RentalHandler.class).setOrderStatus(TestServer.book(token, "江畔公寓 303", false).getString("id"), 6);
        String refused = TestServer.book(token, "江畔公寓 305", false).getString("id");
        // The landlord answers the 305 booking with checkstatus 2 and a reason; that row later
        // reads "已取消" and never appears on the check-in tab.
        TestServer.post("apartmentrentorder/check/" + refused, new JSONObject().fluentPut("checkstatus", 2).fluentPut("reason", "满房"), token);
        // its tenant takes the cancelled order off his own list; the landlord's keeps it
        TestServer.post("neworder/deletorder/" + refused, new JSONObject(), SpUtils.getString(RuntimeEnvironment.getApplication(), "AppTokenValue"));
        RentOrderActivity orders = Lease.rentOrders(landlord);
        // The all-orders tab must list both bookings; the wait ends only once 305 has loaded.
        final ListView all = list(tab(orders, AllOrderFragment.class));
        Lease.waitFor(() -> Lease.find(all, "江畔公寓 305") > 0);
        final ListView checkedIn = list(tab(orders, CheckInFragment.class));
        Lease.waitFor(() -> Lease.find(checkedIn, "江畔公寓 303") > 0);
        // find gives -1 for a title that no row holds.
        assertEquals(-1, Lease.find(checkedIn, "江畔公寓 305"));

        int row = Lease.find(all, "江畔公寓 303");
        // Builds the row's view afresh from the adapter, so its bt_left carries whatever handler
        // the adapter attaches for that order.
        View rowView = all.getAdapter().getView(row, null, all);
        Lease.tap(rowView.findViewById(R.id.bt_left));
        Dialog checkOut = ShadowDialog.getLatestDialog();
        // a lone decimal point is no amount: the dialog asks for one again
        ((android.widget.EditText) checkOut.findViewById(R.id.ed_shitui_yajin)).setText(".");
        // Lease.tap returns the message the tap produced; with "." the positive button gives the
        // prompt back and does not check the guest out.
        assertEquals("请输入实退押金", Lease.tap(checkOut.findViewById(R.id.positiveButton)));
        ((android.widget.EditText) checkOut.findViewById(R.id.ed_shitui_yajin)).setText("400");
        ((android.widget.EditText) checkOut.findViewById(R.id.ed_yajin_liyou)).setText("损坏台灯");
        Lease.tap(checkOut.findViewById(R.id.positiveButton));
        // The list reloads once the server has answered.
        Lease.waitFor(() -> Lease.rows(all).lines().anyMatch(r -> r.contains("江畔公寓 303") && r.contains("已退房")));

        row = Lease.find(all, "江畔公寓 305");
        assertTrue(Lease.row(all, row).contains("已取消"));
        Lease.tap(all.getAdapter().getView(row, null, all).findViewById(R.id.img_delete));
        Dialog delete = ShadowDialog.getLatestDialog();
        assertEquals("确定删除该订单？", ((android.widget.TextView) delete.findViewById(R.id.message)).getText().toString());
        Lease.tap(delete.findViewById(R.id.positiveButton));
        // Both conditions are awaited so that the delete removes only the cancelled row and leaves
        // 303 listed.
        Lease.waitFor(() -> Lease.find(all, "江畔公寓 305") == -1 && Lease.find(all, "江畔公寓 303") > 0);

        Lease.tap(orders.findViewById(R.id.rb_finish_order));
        final ListView finished = list(tab(orders, FinishOrderFragment.class));
        ((PullToRefreshListView) tab(orders, FinishOrderFragment.class).getView().findViewById(R.id.lv_all_order)).setRefreshing();
        TestServer.waitFor(() -> Lease.find(finished, "江畔公寓 303") > 0);
    }

    @Test
    public void aRefundAskedForIsAgreedFromTheOrdersDetail() throws Exception {
        JSONObject landlord = Lease.logIn();
        JSONObject order = TestServer.book(Lease.token, "江畔公寓 306", false);
        String id = order.getString("id");
        // Status 2 is set before the tenant's refund request so that the server accepts the
        // request for this order.
        TestServer.start().handler(RentalHandler.class).setOrderStatus(id, 2);
        // the tenant, still logged in, asks for his money back
        TestServer.post("apartmentrentorder/refund/" + id, new JSONObject(),
                SpUtils.getString(RuntimeEnvironment.getApplication(), "AppTokenValue"));
        RentOrderActivity orders = Lease.rentOrders(landlord);
        final ListView all = list(tab(orders, AllOrderFragment.class));
        Lease.waitFor(() -> Lease.find(all, "江畔公寓 306") > 0);
        Lease.click(all, "江畔公寓 306");
        // The detail screen is built from the intent that the row click started on the orders
        // screen.
        HouseManagerOrderDetailActivity detail = Robolectric.buildActivity(HouseManagerOrderDetailActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        TextView agree = (TextView) detail.findViewById(R.id.bt_right);
        // The agree button holds "同意退款" only after the detail has loaded the refund request.
        TestServer.waitFor(() -> "同意退款".equals(agree.getText().toString()));
        // the detail's chat is with the tenant
        Lease.tap(TestServer.withText(detail.getWindow().getDecorView(), "callrentalerClick"));
        // Tapping the chat entry starts a screen whose conv_title is the username of the booked
        // order.
        assertEquals(order.getString("username"), shadowOf(detail).getNextStartedActivity().getStringExtra("conv_title"));
        Lease.tap(agree);
        TestServer.waitFor(() -> "已退款".equals(((TextView) detail.findViewById(R.id.txt_status)).getText().toString()));
        // After the agreement, the server's own record for the order holds status 5 under the
        // landlord's token.
        assertEquals(5, TestServer.post("leaseorder/get/" + id, new JSONObject(), Lease.token).getJSONObject("data").getIntValue("status"));
    }

    /** The check-out dialog built with a content and a button label (no deposit given), or with the context alone, refuses an amount above nothing. */
    @Test
    public void aCheckOutDialogGivenNoDepositRefusesAnAmount() throws Exception {
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Both constructors are run through the same steps, so each must refuse 400 with the same
        // message.
        for (Dialog checkOut : new Dialog[] {new ShowRoomOutDialog(screen, "退房", "确定"), new ShowRoomOutDialog(screen)}) {
            checkOut.show();
            ((android.widget.EditText) checkOut.findViewById(R.id.ed_shitui_yajin)).setText("400");
            assertEquals("实退押金不可大于可退押金", Lease.tap(checkOut.findViewById(R.id.positiveButton)));
        }
    }
}
