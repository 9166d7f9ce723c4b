/*
 * Checks the landlord's lease orders and settlement lists, starting each test from
 * SettlementManagerActivity reached by the me tab's lease-order row. Before each test, start()
 * books two stays: 301 is left unchecked, and 303 is marked paid, refunded at the tenant's request
 * and then agreed by the landlord. The first test cancels 301 with a reason. The second moves 301
 * through paid (status 2) and settled (status 8), and opens its settlement detail from an intent
 * that has been through a Parcel. The fields carry the list screen, its list view and the 301
 * booking from start() into both tests.
 */
package com.nortator.smartapartment.lease;

import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.ui.housekeeper.IndexActivity;
import com.nortator.smartapartment.ui.me.MeFragment;
import com.nortator.smartapartment.ui.me.smartorder.LeaseDetailActivity;
import com.nortator.smartapartment.ui.me.smartorder.LeaseOrderActivity;
import com.nortator.smartapartment.ui.me.smartorder.LeaseOrderDetailActivity;
import com.nortator.smartapartment.ui.me.smartorder.SettlementManagerActivity;
import com.nortator.smartapartment.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.RentalHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the landlord's lease orders are the stays booked on his houses; a lease's detail (check it); job 3: settlement lists. */
@RunWith(RobolectricTestRunner.class)
public class LeaseOrderTest {
    /**
     * The lease list screen opened in start().
     */
    private SettlementManagerActivity leases;
    /**
     * Its refreshable list.
     */
    private ListView list;
    /**
     * The 301 booking, whose id, number and phone the second test checks.
     */
    private JSONObject order;

    @Before
    public void start() throws Exception {
        JSONObject landlord = Lease.logIn();
        order = TestServer.book(Lease.token, "江畔公寓 301", false);
        // another stay paid (as a completed payment would) and refunded: its tenant asks, the landlord agrees
        String refunded = TestServer.book(Lease.token, "江畔公寓 303", false).getString("id");
        TestServer.start().handler(RentalHandler.class).setOrderStatus(refunded, 2);
        // The refund request uses the token the app stored under AppTokenValue and the agreement
        // uses the landlord's; the landlord then logs in again so the screens run as him.
        TestServer.post("apartmentrentorder/refund/" + refunded, new JSONObject(), SpUtils.getString(RuntimeEnvironment.getApplication(), "AppTokenValue"));
        TestServer.post("order/Refund/" + refunded, new JSONObject(), Lease.token);
        TestServer.logIn(landlord, "2");
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Lease.tap(index.findViewById(R.id.rb_index_me));
        for (Fragment f : index.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                Lease.tap(f.getView().findViewById(R.id.layout_lease_order));
            }
        }
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(SettlementManagerActivity.class.getName(), next.getComponent().getClassName());
        leases = Robolectric.buildActivity(SettlementManagerActivity.class, next).setup().get();
        list = ((PullToRefreshListView) leases.findViewById(R.id.lease_list)).getRefreshableView();
        // Both stays must be listed before a test begins.
        Lease.waitFor(() -> Lease.find(list, "江畔公寓 301") > 0 && Lease.find(list, "江畔公寓 303") > 0);
    }

    /**
     * Clicks the row with the title, checks the started screen's class and waits until the detail
     * shows that title.
     */
    private LeaseDetailActivity openDetail(String title) throws Exception {
        Lease.click(list, title);
        Intent next = shadowOf(leases).getNextStartedActivity();
        assertEquals(LeaseDetailActivity.class.getName(), next.getComponent().getClassName());
        final LeaseDetailActivity detail = Robolectric.buildActivity(LeaseDetailActivity.class, next).setup().get();
        TestServer.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_house_title)).getText().toString().equals(title));
        return detail;
    }

    @Test
    public void anUncheckedLeaseIsCancelledWithAReasonAndTheListShowsIt() throws Exception {
        // the refunded stay beside it, in the first generation's codes
        assertTrue(Lease.row(list, Lease.find(list, "江畔公寓 303")).contains("已退款"));
        assertEquals("已退款", ((TextView) openDetail("江畔公寓 303").findViewById(R.id.status)).getText().toString());
        assertTrue(Lease.row(list, Lease.find(list, "江畔公寓 301")).contains("未审核"));
        LeaseDetailActivity detail = openDetail("江畔公寓 301");
        assertEquals("未审核", ((TextView) detail.findViewById(R.id.status)).getText().toString());

        Lease.tap(detail.findViewById(R.id.cancel));
        // Without a cause, submit only toasts the prompt and the detail stays open.
        assertEquals("请输入取消的理由", Lease.tap(detail.findViewById(R.id.submit)));
        assertFalse(detail.isFinishing());

        ((EditText) detail.findViewById(R.id.cause)).setText("房间维修");
        Lease.tap(detail.findViewById(R.id.submit));
        // With a cause, the detail finishes with its toast, and the list row shows the
        // cancellation after the next refresh.
        TestServer.waitFor(detail::isFinishing);
        assertEquals("完成审核订单", ShadowToast.getTextOfLatestToast());
        Lease.waitFor(() -> Lease.row(list, Lease.find(list, "江畔公寓 301")).contains("已取消"));
    }

    @Test
    public void settlementListsSplitSettledFromUnsettledAndOpenADetail() throws Exception {
        // Paid (as a completed payment would), the stay is not settled until it is over.
        RentalHandler rental = TestServer.start().handler(RentalHandler.class);
        // Status 2 makes the 301 stay paid; the refunded 303 is expected absent from the
        // settlement list.
        rental.setOrderStatus(order.getString("id"), 2);
        Lease.tap(leases.findViewById(R.id.rtContent));
        Intent next = shadowOf(leases).getNextStartedActivity();
        assertEquals(LeaseOrderActivity.class.getName(), next.getComponent().getClassName());
        LeaseOrderActivity settlement = Robolectric.buildActivity(LeaseOrderActivity.class, next).setup().get();
        final ListView all = ((PullToRefreshListView) settlement.findViewById(R.id.allorder_list)).getRefreshableView();
        Lease.waitFor(() -> Lease.find(all, "江畔公寓 301") > 0);
        assertEquals(-1, Lease.find(all, "江畔公寓 303"));

        // The unsettled tab lists the paid stay with its amount of 600.0.
        Lease.tap(settlement.findViewById(R.id.no_balance));
        final ListView open = ((PullToRefreshListView) settlement.findViewById(R.id.nopay_list)).getRefreshableView();
        Lease.waitFor(() -> Lease.find(open, "江畔公寓 301") > 0);
        assertTrue(Lease.row(open, Lease.find(open, "江畔公寓 301")).contains("未结算"));
        assertTrue(Lease.row(open, Lease.find(open, "江畔公寓 301")).contains("付款金额：￥600.0"));

        // Status 8 moves the stay to the settled tab.
        rental.setOrderStatus(order.getString("id"), 8);
        Lease.tap(settlement.findViewById(R.id.already_balance));
        final ListView done = ((PullToRefreshListView) settlement.findViewById(R.id.already_list)).getRefreshableView();
        Lease.waitFor(() -> Lease.find(done, "江畔公寓 301") > 0);

        Lease.click(done, "江畔公寓 301");
        Intent detailIntent = shadowOf(settlement).getNextStartedActivity();
        // The system parcels the extras on the way to the next screen.
        Parcel parcel = Parcel.obtain();
        detailIntent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent parcelled = Intent.CREATOR.createFromParcel(parcel);
        parcelled.setExtrasClassLoader(getClass().getClassLoader());
        LeaseOrderDetailActivity detail = Robolectric.buildActivity(LeaseOrderDetailActivity.class, parcelled).setup().get();
        ListView rows = (ListView) detail.findViewById(R.id.detail_list);
        assertTrue(Lease.row(rows, 0).contains(order.getString("ordernumber")));
        String phone = order.getString("userphone");
        // Masks the phone as its first three digits, four stars and the rest from index 7; for
        // example, 13812345678 becomes 138****5678. Rows 0, 5, 8 and 10 fix the detail list's row
        // order.
        assertEquals("租客手机： " + phone.substring(0, 3) + "****" + phone.substring(7) + " ", Lease.row(rows, 5));
        assertTrue(Lease.row(rows, 8).contains("已结算"));
        assertTrue(Lease.row(rows, 10).matches("下单时间： \\d{4}-\\d\\d-\\d\\d .*"));
    }
}
