/*
 * Runs a renter's orders through the tabs of RentalOrderManagerActivity in Robolectric against the
 * test server. Orders are made through Renter or by direct posts, and their status is set on
 * RentalHandler to reach paid or finished states. Each test then opens the list the way the app
 * does after a booking. The list and detail helpers read the manager field, so openMyOrders must
 * run before they are used. Actions go through confirm dialogs, and each change is checked by
 * polling the stored order's status or the list's row count.
 */
package com.nortator.smartapartment.rental;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.TestServer;
import com.nortator.smartapartment.new_version.adapter.RetalOrderAdapter;
import com.nortator.smartapartment.new_version.me.activity.ather.LockOrderDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.rental.ApplyRefundActivity;
import com.nortator.smartapartment.new_version.me.activity.rental.EvaluateOrderActivity;
import com.nortator.smartapartment.new_version.me.activity.rental.RentOrderDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.rental.RentalHouseDetailActivity;
import com.nortator.smartapartment.new_version.me.activity.rental.RentalOrderManagerActivity;
import com.nortator.smartapartment.new_version.me.activity.rental.SubmitCommentActivity;
import com.nortator.smartapartment.new_version.me.fragment.CleanOrderFragment;
import com.nortator.smartapartment.new_version.me.fragment.rental_order.RentalAllOrderFragment;
import com.nortator.smartapartment.new_version.me.fragment.rental_order.RentalCancelOrderFragment;
import com.nortator.smartapartment.new_version.me.fragment.rental_order.ShoppingOrderFragment;
import com.nortator.smartapartment.ui.me.login.CommonOccupancyActivity;
import com.nortator.smartapartment.ui.rental.SureOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import stubserver.BecomeHandler;
import stubserver.RentalHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: my rental orders: the all and cancelled tabs, an order's detail, cancelling (booking it again, deleting it), a refund (and taking it back), renewing a paid monthly stay, booking a finished one again by months, a comment on a finished stay (shown on the house's detail); the shop and cleaning tabs beside them. */
@RunWith(RobolectricTestRunner.class)
public class RentalOrdersTest {
    /**
     * Set by openMyOrders; list and detail read its fragments and the intents it started.
     */
    private RentalOrderManagerActivity manager;
    /**
     * Logged in before each test; its phone ties the cleaning order to this renter.
     */
    private com.alibaba.fastjson.JSONObject renter;

    @Before
    public void logIn() {
        TestServer.start();
        renter = Renter.logIn();
    }

    private static String day(int fromToday) {
        // Gives an ISO-8601 year-month-day string counted from the device's current day, so orders
        // fall in the future whatever day the test runs.
        return LocalDate.now().plusDays(fromToday).toString();
    }

    private ListView list(Class<? extends Fragment> tab) {
        // Searches the manager's attached fragments for the tab; a tab that has not been created
        // yet gives null.
        for (Fragment fragment : manager.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                // The cleaning tab keeps its list under rob_list, and every other tab keeps it
                // under lv_all_order.
                View list = fragment.getView().findViewById(tab == CleanOrderFragment.class ? R.id.rob_list : R.id.lv_all_order);
                return ((PullToRefreshListView) list).getRefreshableView();
            }
        }
        return null;
    }

    private static int orders(ListView list) {
        // Counts through the wrapped adapter, so header and footer rows are excluded; a list with
        // no adapter yet counts 0.
        return list.getAdapter() == null ? 0 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** The detail of the all tab's order at the position (newest first), with its button showing the text. */
    private RentOrderDetailActivity detail(int position, int button, String text) throws Exception {
        ListView all = list(RentalAllOrderFragment.class);
        // position + 1 skips the list's header at position 0.
        shadowOf(all).performItemClick(position + 1);
        RentOrderDetailActivity detail = Robolectric.buildActivity(RentOrderDetailActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        TextView action = detail.findViewById(button);
        // The button is clicked only once it shows the expected text, which it does after the
        // order has loaded.
        TestServer.waitFor(() -> action.getText().toString().equals(text));
        action.performClick();
        // Idling lets the dialog or screen the click opens appear before the caller uses it.
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    @Test
    public void ordersAreCancelledRefundedAndCommented() throws Exception {
        // Three orders are placed 10, 100 and 30 days ahead. The paid one is far out, so its night
        // can be looked up in the calendar later.
        String unpaid = Renter.order("h1", day(10), day(12));
        String paid = Renter.order("h1", day(100), day(101));
        String stayed = Renter.order("h1", day(30), day(31));
        RentalHandler server = TestServer.start().handler(RentalHandler.class);
        // Status 2 is set for the paid order and 8 for the stayed one; the unpaid order keeps the
        // status it was created with.
        server.setOrderStatus(paid, 2);
        server.setOrderStatus(stayed, 8);
        openMyOrders();
        // Four rows: the three orders plus the one that openMyOrders makes.
        TestServer.waitFor(() -> orders(list(RentalAllOrderFragment.class)) == 4);

        // Newest first puts openMyOrders's order at 0, the stayed order at 1, the paid one at 2
        // and the unpaid one at 3.
        RentOrderDetailActivity cancelled = detail(3, R.id.bt_left, "取消订单");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The dialog's positive button sends the cancel, after which the stored status becomes 9.
        TestServer.waitFor(() -> status(unpaid) == 9);
        // Booking the cancelled stay again opens the order screen with the house's calendar and price.
        TextView again = cancelled.findViewById(R.id.bt_right);
        // The cancelled order's right button changes to the rebook label once the detail reloads.
        TestServer.waitFor(() -> again.getText().toString().equals("再次预定"));
        again.performClick();
        SureOrderActivity rebooking = Robolectric.buildActivity(SureOrderActivity.class,
                shadowOf(cancelled).getNextStartedActivity()).setup().get();
        Renter.days(rebooking);
        // the night of the paid stay can't be picked
        LocalDate night = LocalDate.now().plusDays(100);
        // The calendar popup's third child is the list of months.
        ListView months = (ListView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(2);
        // The adapter index is the number of months from now to that night. For example, from
        // November to February of the next year it is 1*12 + 2 - 11 = 3.
        ViewGroup month = (ViewGroup) months.getAdapter().getView((night.getYear() - LocalDate.now().getYear()) * 12
                + night.getMonthValue() - LocalDate.now().getMonthValue(), null, months);
        // That night's cell is struck through because the paid order holds it.
        assertTrue((((TextView) Renter.cell(month, String.valueOf(night.getDayOfMonth()))).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // Rebooking keeps the house's price, so two nights give ￥400.
        assertTrue(((TextView) rebooking.findViewById(R.id.money)).getText().toString().startsWith("￥400"));
        // The cancelled tab lists it as cancelled; its delete icon removes it.
        manager.findViewById(R.id.rb_cancel_order).performClick();
        ListView cancelledList = list(RentalCancelOrderFragment.class);
        ((PullToRefreshListView) cancelledList.getParent()).setRefreshing();
        TestServer.waitFor(() -> orders(cancelledList) == 1);
        View row = ((HeaderViewListAdapter) cancelledList.getAdapter()).getWrappedAdapter().getView(0, null, cancelledList);
        assertEquals("已取消", ((TextView) row.findViewById(R.id.txt_status)).getText().toString());
        row.findViewById(R.id.img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Deleting only sets userdeleted on the stored order, so order(unpaid) still finds it.
        TestServer.waitFor(() -> orders(cancelledList) == 0 && order(unpaid).getBooleanValue("userdeleted")); // off his lists

        // The paid order sits at position 2; confirming its refund moves the status to 4.
        RentOrderDetailActivity refunding = detail(2, R.id.bt_right, "退款");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        TestServer.waitFor(() -> status(paid) == 4);
        // A pending refund is taken back from the same detail, which reloads it.
        TextView takeBack = refunding.findViewById(R.id.bt_right);
        // While a refund is pending, the same right button offers to take it back.
        TestServer.waitFor(() -> takeBack.getText().toString().equals("取消退款"));
        takeBack.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Taking the refund back restores status 2.
        TestServer.waitFor(() -> status(paid) == 2);

        // Position 1 is the stayed order, whose left button opens the comment screen.
        RentOrderDetailActivity finished = detail(1, R.id.bt_left, "评价");
        SubmitCommentActivity comment = Robolectric.buildActivity(SubmitCommentActivity.class,
                shadowOf(finished).getNextStartedActivity()).setup().get();
        comment.findViewById(R.id.submit).performClick();
        // An empty comment is refused with a toast.
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) comment.findViewById(R.id.ed_content)).setText("干净安静，房东热心");
        comment.findViewById(R.id.submit).performClick();
        // A submitted comment moves the order to status 10.
        TestServer.waitFor(() -> status(stayed) == 10);
        RentalHouseDetailActivity house = Renter.house();
        // The comment then appears on the house's detail.
        TestServer.waitFor(() -> Renter.shows(house, "干净安静，房东热心"));

        // Shop job 6: the shop orders tab lists the smart lock ordered (unpaid); its detail cancels it.
        Renter.post("lock/buylock", "{\"name\":\"李四\",\"phone\":\"13800138000\",\"region\":\"广东省东莞市\",\"address\":\"莞太路1号\","
                + "\"locktype\":\"D3\",\"ordertype\":0,\"type\":0}");
        manager.findViewById(R.id.rb_shopping_order).performClick();
        ListView shop = list(ShoppingOrderFragment.class);
        ((PullToRefreshListView) shop.getParent()).setRefreshing();
        TestServer.waitFor(() -> orders(shop) == 1);
        // Position 1 opens the single shop order, past the header.
        shadowOf(shop).performItemClick(1);
        LockOrderDetailActivity lock = Robolectric.buildActivity(LockOrderDetailActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> ((TextView) lock.findViewById(R.id.txt_status)).getText().toString().equals("订单状态：未付款"));
        lock.findViewById(R.id.txt_cancel_order).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Cancelling finishes the detail screen; the refresh after it must leave the shop list
        // empty.
        TestServer.waitFor(lock::isFinishing);
        ((PullToRefreshListView) shop.getParent()).setRefreshing();
        TestServer.waitFor(() -> orders(shop) == 0);
    }

    /** The list opens as the program opens it, after one more order (two days of the tab's first house). */
    private void openMyOrders() throws Exception {
        // Renter.reserve and Renter.days make a two-night order on the tab's first house, which
        // adds one order to any made before.
        SureOrderActivity sure = Renter.reserve();
        Renter.days(sure);
        shadowOf(Looper.getMainLooper()).idle();
        sure.findViewById(R.id.submit).performClick();
        TestServer.waitFor(() -> shadowOf(sure).peekNextStartedActivity() != null);
        // The manager is built from the intent the order screen started, so it opens on the tab
        // the app chooses.
        manager = Robolectric.buildActivity(RentalOrderManagerActivity.class, shadowOf(sure).getNextStartedActivity()).setup().get();
    }

    /** The cleaning tab beside them: a cleaning that the renter asked for waits for a cleaner, is cancelled, then listed and deleted in the cancelled tab. */
    @Test
    public void aCleaningAskedForIsListedAndCancelled() throws Exception {
        // The cleaning is added under the renter's phone, which ties it to this account.
        TestServer.start().handler(BecomeHandler.class).addOrder("clean", "阳光花园整套", "东莞市莞太路1号", renter.getString("phone"));
        openMyOrders();
        manager.findViewById(R.id.rb_check_in_order).performClick();
        ListView cleanings = list(CleanOrderFragment.class);
        TestServer.waitFor(() -> orders(cleanings) == 1);
        View row = ((HeaderViewListAdapter) cleanings.getAdapter()).getWrappedAdapter().getView(0, null, cleanings);
        // A new cleaning shows the waiting status text.
        assertEquals("抢单中", ((TextView) row.findViewById(R.id.txt_status)).getText().toString());
        row.findViewById(R.id.bt_status).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The dialog's positive button cancels the cleaning, and a success toast follows.
        TestServer.waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is rebuilt from the adapter on each poll, so the updated status is read.
        TestServer.waitFor(() -> ((TextView) ((HeaderViewListAdapter) cleanings.getAdapter()).getWrappedAdapter()
                .getView(0, null, cleanings).findViewById(R.id.txt_status)).getText().toString().equals("已取消"));
        // The cancelled tab lists it as a cleaning; its delete icon removes it.
        manager.findViewById(R.id.rb_cancel_order).performClick();
        ListView cancelled = list(RentalCancelOrderFragment.class);
        ((PullToRefreshListView) cancelled.getParent()).setRefreshing();
        TestServer.waitFor(() -> orders(cancelled) == 1);
        View cancelledRow = ((HeaderViewListAdapter) cancelled.getAdapter()).getWrappedAdapter().getView(0, null, cancelled);
        assertEquals("阳光花园整套", ((TextView) cancelledRow.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("已取消", ((TextView) cancelledRow.findViewById(R.id.txt_status)).getText().toString());
        cancelledRow.findViewById(R.id.img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The delete icon's dialog removes the cleaning from the cancelled tab.
        TestServer.waitFor(() -> orders(cancelled) == 0);
        ((PullToRefreshListView) cleanings.getParent()).setRefreshing();
        // After a refresh, the deleted cleaning is also gone from the cleaning tab.
        TestServer.waitFor(() -> orders(cleanings) == 0);
    }

    /** A paid monthly stay (its month paid in the plan) asks for a renewal by months from its detail, which then shows it waiting for review. */
    @Test
    public void aPaidMonthlyStayAsksForRenewal() throws Exception {
        // Posts a two-month stay on h2 starting 40 days ahead, and keeps its id.
        String stay = Renter.post("apartmentrentorder/create/order/h2", "{\"time\":\"" + day(40) + "\",\"month\":\"2\"}")
                .getJSONObject("data").getString("id");
        // Status 2 makes the stay paid, so its detail offers renewal.
        TestServer.start().handler(RentalHandler.class).setOrderStatus(stay, 2);
        openMyOrders();
        // Two rows: this stay and openMyOrders's order, which is newer, so the stay sits at
        // position 1.
        TestServer.waitFor(() -> orders(list(RentalAllOrderFragment.class)) == 2);
        RentOrderDetailActivity detail = detail(1, R.id.bt_right, "续租");
        // The first row of the monthly charges is built to read its pay status and amount.
        View month = ((ListView) detail.findViewById(R.id.lv_month_charge)).getAdapter().getView(0, null, null);
        assertEquals("已支付", ((TextView) month.findViewById(R.id.txt_pay_status)).getText().toString());
        assertTrue(((TextView) month.findViewById(R.id.txt_money)).getText().toString().contains("￥6000"));
        // The renewal click opened a popup, which is the application's latest popup window.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.bt_finish).performClick();
        // Finishing with no months chosen gives a toast instead of a request.
        assertEquals("请选择要入住的月数", ShadowToast.getTextOfLatestToast());
        ((AdapterView<?>) menu.findViewById(R.id.lv_list)).getAdapter().getView(2, null, null).findViewById(R.id.tv_text).performClick();
        menu.findViewById(R.id.bt_finish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        TestServer.waitFor(() -> "续租成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the renewal the detail reloads and shows the order paid, with the renewal under
        // review.
        TestServer.waitFor(() -> ((TextView) detail.findViewById(R.id.txt_status)).getText().toString().equals("已付完（续租审核中）"));
        assertEquals(3, order(stay).getIntValue("reletmonth"));
    }

    /** A finished monthly stay is booked again (a monthly house's detail shows no reserve button): by months, and who stays. */
    @Test
    public void aFinishedMonthlyStayIsBookedAgainByMonths() throws Exception {
        String stay = Renter.post("apartmentrentorder/create/order/h2", "{\"time\":\"" + day(40) + "\",\"month\":\"2\"}")
                .getJSONObject("data").getString("id");
        // Status 10, the status a commented stay reaches in the cancel-and-refund test, makes the
        // detail offer booking again.
        TestServer.start().handler(RentalHandler.class).setOrderStatus(stay, 10);
        openMyOrders();
        TestServer.waitFor(() -> orders(list(RentalAllOrderFragment.class)) == 2);
        RentOrderDetailActivity finished = detail(1, R.id.bt_right, "再次预定");
        SureOrderActivity sure = Robolectric.buildActivity(SureOrderActivity.class, shadowOf(finished).getNextStartedActivity()).setup().get();
        // The order screen carries over the monthly house's deposit terms.
        assertEquals("首次付款押2付1", ((TextView) sure.findViewById(R.id.txt_first_money)).getText().toString());
        // Renter.months with 2 leads to a three-month term on screen and a stored count of 3.
        Renter.months(sure, 2);
        assertTrue(((TextView) sure.findViewById(R.id.text_time)).getText().toString().endsWith("租期：3个月"));

        // Who stays: one of the renter's common occupants.
        Renter.occupant("王小明", "44190019900101123X");
        shadowOf(Looper.getMainLooper()).idle();
        sure.findViewById(R.id.add_person).performClick();
        Intent choose = shadowOf(sure).getNextStartedActivity();
        CommonOccupancyActivity occupants = Robolectric.buildActivity(CommonOccupancyActivity.class, choose).setup().get();
        ListView people = occupants.findViewById(R.id.delivery_list);
        TestServer.waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() == 1);
        shadowOf(people).performItemClick(0);
        // The chooser's result is passed to the order screen by hand, so the screen fills in the
        // occupant line.
        shadowOf(sure).receiveResult(choose, shadowOf(occupants).getResultCode(), shadowOf(occupants).getResultIntent());
        assertEquals("姓名：王小明 身份证：44190019900101123X", ((TextView) sure.findViewById(R.id.tv_person_msg)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        sure.findViewById(R.id.submit).performClick();
        TestServer.waitFor(() -> shadowOf(sure).peekNextStartedActivity() != null);
        java.util.List<com.alibaba.fastjson.JSONObject> held = TestServer.start().handler(RentalHandler.class).orders();
        assertEquals("h2", held.get(held.size() - 1).getString("apartmentid"));
        // count holds the number of months, 3.
        assertEquals(3, held.get(held.size() - 1).getIntValue("count"));
    }

    private static com.alibaba.fastjson.JSONObject order(String id) {
        // Scans every stored order and returns null when no order has the id.
        for (com.alibaba.fastjson.JSONObject held : TestServer.start().handler(RentalHandler.class).orders()) {
            if (held.getString("id").equals(id)) {
                return held;
            }
        }
        return null;
    }

    private static int status(String order) {
        com.alibaba.fastjson.JSONObject held = order(order);
        // An unknown order gives -1, so waitFor keeps polling instead of failing on null.
        return held == null ? -1 : held.getIntValue("orderstatus");
    }

    /** A rental order row: its evaluate button opens the evaluation, its other button the refund. */
    @Test
    public void anOrderRowsTwoButtonsOpenTheEvaluationAndTheRefund() {
        // A plain Activity is enough as the adapter's context, and its shadow records the starts
        // made from the row.
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RetalOrderAdapter orders = new RetalOrderAdapter(screen);
        // A single empty object shows that the row's buttons start their screens without any order
        // fields.
        orders.setData(com.alibaba.fastjson.JSONArray.parseArray("[{}]"));
        View row = orders.getView(0, null, null);
        row.findViewById(R.id.bt_pass).performClick();
        assertEquals(EvaluateOrderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        row.findViewById(R.id.bt_not_pass).performClick();
        assertEquals(ApplyRefundActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
