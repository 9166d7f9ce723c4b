/*
 * Drives the tenant's order screens, which open from the Me tab of the main screen. The @Before
 * method logs in the landlord, books one stay, reads the tenant's token from preferences and shows
 * IndexActivity on its Me tab; each test then moves that stay through server calls and screens.
 * open, row and pay chain together: a Me entry starts SmartOrderActivity, a row in its list opens
 * a further screen, and the cashier pays from the balance. balance and deposit read the server's
 * account figures as two-decimal strings. The last test switches to the landlord's
 * RentOrderActivity through ManageOrderTest's helpers to finish the check-out there.
 */
package com.nortator.smartapartment.lease;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.RentOrderActivity;
import com.nortator.smartapartment.new_version.me.fragment.manage_order.AllOrderFragment;
import com.nortator.smartapartment.ui.housekeeper.CheckOutRoomActivity;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.housekeeper.OrderDetailActivity;
import com.nortator.smartapartment.ui.me.MeFragment;
import com.nortator.smartapartment.ui.me.smartorder.RefundDetailActivity;
import com.nortator.smartapartment.ui.me.smartorder.SmartOrderActivity;
import com.nortator.smartapartment.ui.rental.CashierActivity;
import com.nortator.smartapartment.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AccountHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the tenant's smart orders are the stays he booked: an unchecked one cancelled from its row,
 * an order's detail, the tabs (an unpaid one to the cashier); job 3: a refund's detail. A stay paid
 * from the balance is the tenant's rented room on the housekeeper tab until, after his check-out
 * there, the landlord checks him out and gives back the deposit.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartOrderTest {
    /**
     * The main screen; open reads the intents its Me entries start.
     */
    private IndexActivity index;
    /**
     * The landlord's user JSON, handed to Lease.rentOrders when a test needs the landlord's order
     * screen.
     */
    private JSONObject owner;
    /**
     * Lease.token captured right after logIn, so landlord-side calls keep that token.
     */
    private String landlord;
    /**
     * The token the app stores under "AppTokenValue", used for the tenant's calls such as refund,
     * paymentcode and account/get.
     */
    private String tenant;
    /**
     * The booked stay; tests read its id, userphone, ordernumber, apartmentid and username fields.
     */
    private JSONObject order;

    @Before
    public void start() throws Exception {
        owner = Lease.logIn();
        landlord = Lease.token;
        order = TestServer.book(landlord, "江景公寓 大床房", false);
        // Read only after the booking, so it holds whatever token the booking left in preferences.
        tenant = SpUtils.getString(RuntimeEnvironment.getApplication(), "AppTokenValue");
        index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The Me tab must be shown before open runs, because open looks for MeFragment's entries.
        Lease.tap(index.findViewById(R.id.rb_index_me));
    }

    /** Taps one of the Me tab's order entries and opens the screen it starts. */
    private SmartOrderActivity open(int entry) {
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                Lease.tap(f.getView().findViewById(entry));
            }
        }
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(SmartOrderActivity.class.getName(), next.getComponent().getClassName());
        // Building from the started intent passes the entry's extras to the new screen.
        return Robolectric.buildActivity(SmartOrderActivity.class, next).setup().get();
    }

    /** The screen that the stay's row in the tab's list opens. */
    private static <T extends android.app.Activity> T row(SmartOrderActivity tab, int list, Class<T> screen) throws Exception {
        final ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) tab.findViewById(list)).getRefreshableView();
        // The wait is needed because rows arrive only after the server answers.
        Lease.waitFor(() -> Lease.find(rows, "江景公寓 大床房") > 0);
        Lease.click(rows, "江景公寓 大床房");
        return Lease.follow(tab, screen);
    }

    /** Pays at the cashier from the balance (零钱) with the pay password; the balance holds just the order's amount. */
    private void pay(CashierActivity cashier) throws Exception {
        TestServer.post("paymentcode", new JSONObject().fluentPut("password", "123456").fluentPut("repeatpassword", "123456"), tenant);
        TestServer.start().handler(AccountHandler.class).credit(order.getString("userphone"), "1100", "充值");
        ((RadioButton) cashier.findViewById(R.id.lose_radio)).setChecked(true);
        Lease.tap(cashier.findViewById(R.id.sure));
        // The password dialog opens asynchronously after sure, so the wait runs until a dialog
        // holding pswView exists.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pswView) != null);
        ((EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.pswView)).getChildAt(0)).setText("123456");
        TestServer.waitFor(() -> Lease.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付成功"));
    }

    /** The balance that the tenant's wallet shows. */
    private String balance() throws Exception {
        // setScale(2) with no rounding mode turns 1100 into "1100.00" and throws if the value has
        // more than two decimals.
        return TestServer.post("account/get", new JSONObject(), tenant).getJSONObject("data").getBigDecimal("balance").setScale(2).toPlainString();
    }

    /** The tenant's deposits held. */
    private String deposit() throws Exception {
        return TestServer.post("deposit/get_deposit", new JSONObject(), tenant).getJSONObject("data").getBigDecimal("deposit").setScale(2).toPlainString();
    }

    @Test
    public void allOrdersListTheStaysBookedAndCancelAnUncheckedOne() throws Exception {
        SmartOrderActivity orders = open(R.id.account_layout);
        final ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                orders.findViewById(R.id.allorder_list)).getRefreshableView();
        Lease.waitFor(() -> Lease.find(list, "江景公寓 大床房") > 0);
        int row = Lease.find(list, "江景公寓 大床房");
        // A booking the landlord has not checked yet reads "未审核" in its row.
        assertTrue(Lease.row(list, row).contains("未审核"));

        Lease.click(list, "江景公寓 大床房");
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        TestServer.waitFor(() -> "未审核".equals(((TextView) detail.findViewById(R.id.status)).getText().toString()));
        assertEquals("江景公寓 大床房", ((TextView) detail.findViewById(R.id.tv_house_title)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.starttime)).getText().toString().endsWith("01日"));

        View rowView = list.getAdapter().getView(row, null, list);
        // On an unchecked row the pay button asks to cancel the order rather than to pay.
        Lease.tap(rowView.findViewById(R.id.pay));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定取消订单", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        Lease.tap(confirm.findViewById(R.id.positiveButton));
        // The result dialog is shown only after the server answers, so the wait runs until the
        // latest dialog is no longer the confirm dialog.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != confirm);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("订单已取消", ((TextView) result.findViewById(R.id.message)).getText().toString());
        Lease.tap(result.findViewById(R.id.positiveButton));
        Lease.waitFor(() -> Lease.row(list, Lease.find(list, "江景公寓 大床房")).contains("已取消"));
    }

    @Test
    public void eachEntryOpensItsTabAndTheTabsFilter() throws Exception {
        String id = order.getString("id");
        // checkstatus 1 from the landlord is what places the stay on the unpaid list.
        TestServer.post("apartmentrentorder/check/" + id, new JSONObject().fluentPut("checkstatus", 1), landlord);
        SmartOrderActivity unpaid = open(R.id.layout_wait_pay);
        assertTrue(((RadioButton) unpaid.findViewById(R.id.no_pay)).isChecked());
        // An unpaid order's row opens the cashier with the rent and deposit that the server holds.
        final CashierActivity cashier = row(unpaid, R.id.nopay_list, CashierActivity.class);
        TestServer.waitFor(() -> "￥1100.00".equals(((TextView) cashier.findViewById(R.id.pay_money)).getText().toString()));
        // Rent of 600 within the 1100 total leaves 1100 − 600 = 500 as deposit, the figure
        // deposit() returns after payment.
        assertEquals("￥600.00", ((TextView) cashier.findViewById(R.id.rent)).getText().toString());

        // Paid from the balance, it is in effect; a refund asked for puts it under refunds, and agreed, back into the balance.
        pay(cashier);
        assertEquals("0.00", balance());
        // Paying 1100 from a balance of 1100 leaves 0.00 in the balance and 500.00 held as
        // deposit.
        assertEquals("500.00", deposit());
        Lease.tap(unpaid.findViewById(R.id.effective));
        // effective_list may not exist until the tab switch creates it, so the null check keeps
        // the wait polling.
        Lease.waitFor(() -> unpaid.findViewById(R.id.effective_list) != null
                && Lease.find(((com.handmark.pulltorefresh.library.PullToRefreshListView)
                unpaid.findViewById(R.id.effective_list)).getRefreshableView(), "江景公寓 大床房") > 0);
        TestServer.post("apartmentrentorder/refund/" + id, new JSONObject(), tenant);
        TestServer.post("order/Refund/" + id, new JSONObject(), landlord); // the landlord agrees
        // Once the refund is agreed, the full 1100 returns to the balance and the 500 deposit
        // drops to 0.00.
        assertEquals("1100.00", balance());
        assertEquals("0.00", deposit());
        // The integral_layout entry opens the refund tab; the stay's row there opens
        // RefundDetailActivity.
        final RefundDetailActivity detail = row(open(R.id.integral_layout), R.id.refund_list, RefundDetailActivity.class);
        TestServer.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_order_number)).getText().toString().equals(order.getString("ordernumber")));
        assertEquals("退款已原路退回", ((TextView) detail.findViewById(R.id.tv_order_remark)).getText().toString());
        assertEquals("￥1100.00", ((TextView) detail.findViewById(R.id.tv_order_money)).getText().toString());

        // the order's detail reads it refunded, as its row does
        SmartOrderActivity all = open(R.id.account_layout);
        final ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) all.findViewById(R.id.allorder_list)).getRefreshableView();
        // The all-orders list is read again from a newly opened screen, so it shows the refunded
        // state.
        Lease.waitFor(() -> Lease.rows(rows).contains("已退款"));
        Lease.click(rows, "江景公寓 大床房");
        final OrderDetailActivity stay = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(all).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> "已退款".equals(((TextView) stay.findViewById(R.id.status)).getText().toString()));
    }

    @Test
    public void tappingTheUnpaidListsEndRowOpensNothing() throws Exception {
        TestServer.post("apartmentrentorder/check/" + order.getString("id"), new JSONObject().fluentPut("checkstatus", 1), landlord);
        SmartOrderActivity unpaid = open(R.id.layout_wait_pay);
        final ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) unpaid.findViewById(R.id.nopay_list)).getRefreshableView();
        // The wait covers both the stay's row and the list's end row "暂无更多数据" before the end row
        // is clicked.
        Lease.waitFor(() -> Lease.find(rows, "江景公寓 大床房") > 0 && Lease.find(rows, "暂无更多数据") > 0);
        Lease.click(rows, "暂无更多数据");
        // No intent was started, so the end row opens no screen.
        assertNull(shadowOf(unpaid).getNextStartedActivity());
    }

    @Test
    public void aStayPaidFromTheBalanceIsTheTenantsRentedRoomUntilTheLandlordChecksHimOut() throws Exception {
        TestServer.post("apartmentrentorder/check/" + order.getString("id"), new JSONObject().fluentPut("checkstatus", 1), landlord);
        // The landlord's checkstatus 1 must come first, or the unpaid list has no row to pay.
        pay(row(open(R.id.layout_wait_pay), R.id.nopay_list, CashierActivity.class));

        Lease.tap(index.findViewById(R.id.rb_index_housekeeper));
        final ListView rooms = (ListView) index.findViewById(R.id.rental_list);
        // Exactly one rented room is expected for the tenant after the single paid stay.
        TestServer.waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 1);
        assertTrue(Lease.row(rooms, 0).contains("房间号码：501"));
        Lease.tap(rooms.getAdapter().getView(0, null, rooms).findViewById(R.id.checked_out));
        CheckOutRoomActivity checkOut = Robolectric.buildActivity(CheckOutRoomActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
        // a facility ticked, then unticked, is not sent
        android.widget.GridView facilities = checkOut.findViewById(R.id.facilities_grid);
        android.widget.CheckBox first = facilities.getAdapter().getView(0, null, facilities).findViewById(R.id.choose);
        // Ticking the first box, ticking the second, then unticking the first checks that an
        // unticked facility is dropped from what is sent.
        first.setChecked(true);
        ((android.widget.CheckBox) facilities.getAdapter().getView(1, null, facilities).findViewById(R.id.choose)).setChecked(true);
        first.setChecked(false);
        Lease.tap(checkOut.findViewById(R.id.sure));
        TestServer.waitFor(() -> Lease.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("退房成功"));
        // The server's stored order must hold exactly "2" in supportingtype after the first box
        // was unticked.
        assertEquals("2", TestServer.start().handler(stubserver.RentalHandler.class).order(order.getString("id")).getString("supportingtype"));
        // the stay waits for the landlord: the tenant's orders read it checking out, and he can't check it out again
        SmartOrderActivity all = open(R.id.account_layout);
        final ListView rows = ((com.handmark.pulltorefresh.library.PullToRefreshListView) all.findViewById(R.id.allorder_list)).getRefreshableView();
        Lease.waitFor(() -> Lease.find(rows, "江景公寓 大床房") > 0 && Lease.row(rows, Lease.find(rows, "江景公寓 大床房")).contains("退房中"));
        // A second check-out request for the same apartment is answered "已申请退房" instead of being
        // applied again.
        assertEquals("已申请退房", TestServer.post("apartment/out/" + order.getString("apartmentid"),
                new JSONObject().fluentPut("orderid", order.getString("id")), tenant).getString("msg"));

        // the landlord's 一键退房 gives back 250 of the deposit: the house is vacant again, the deposit held no more
        RentOrderActivity leases = Lease.rentOrders(owner);
        // Same list and tab lookup the landlord test uses, on the owner's RentOrderActivity.
        final ListView leased = ManageOrderTest.list(ManageOrderTest.tab(leases, AllOrderFragment.class));
        Lease.waitFor(() -> Lease.find(leased, "江景公寓 大床房") > 0 && Lease.row(leased, Lease.find(leased, "江景公寓 大床房")).contains("退房中"));
        Lease.tap(leased.getAdapter().getView(Lease.find(leased, "江景公寓 大床房"), null, leased).findViewById(R.id.bt_left));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_shitui_yajin)).setText("250");
        ((EditText) dialog.findViewById(R.id.ed_yajin_liyou)).setText("损坏台灯");
        Lease.tap(dialog.findViewById(R.id.positiveButton));
        // the list reloads once the check-out is answered
        Lease.waitFor(() -> Lease.rows(leased).lines().anyMatch(r -> r.contains("江景公寓 大床房") && r.contains("已退房")));
        // The landlord's steward list shows status 3 for the house once the check-out is done.
        assertEquals(3, TestServer.post("apartment/steward/get", new JSONObject(), Lease.token).getJSONObject("data")
                .getJSONArray("list").getJSONObject(0).getIntValue("status"));
        // Of the 500 deposit, 250 is given back: the balance goes from 0.00 to 250.00 and the
        // deposit held drops to 0.00.
        assertEquals("250.00", balance());
        assertEquals("0.00", deposit());
    }
}
